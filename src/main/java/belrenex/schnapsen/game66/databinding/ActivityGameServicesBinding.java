/*
 * Binds the views of the activity_game_services layout to typed, non-null fields, so callers reach
 * each view without their own lookups. Both inflate methods end in bind, and callers can also pass
 * an already-inflated root to bind directly. bind looks up nine required views in a fixed order
 * and builds the object only when all of them are found; otherwise it throws, naming the first
 * view that is absent. Every field is final and set once in the private constructor, so an
 * instance always refers to the views of one inflated tree.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ActivityGameServicesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to RelativeLayout, so the
   * layout's top view must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageButton btnAchievements;

  @NonNull
  public final ImageButton btnLeaderboard;

  @NonNull
  public final ImageView imageViewShowCup;

  @NonNull
  public final ImageView imageViewShowGame;

  @NonNull
  public final ImageView imageViewShowMedallion;

  @NonNull
  public final LinearLayout linearLayoutMenuButtons;

  @NonNull
  public final RelativeLayout menuItemsLayout;

  @NonNull
  public final RelativeLayout splashMainLayout;

  private ActivityGameServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageButton btnAchievements,
      @NonNull ImageButton btnLeaderboard, @NonNull ImageView imageViewShowCup,
      @NonNull ImageView imageViewShowGame, @NonNull ImageView imageViewShowMedallion,
      @NonNull LinearLayout linearLayoutMenuButtons, @NonNull RelativeLayout menuItemsLayout,
      @NonNull RelativeLayout splashMainLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnAchievements = btnAchievements;
    this.btnLeaderboard = btnLeaderboard;
    this.imageViewShowCup = imageViewShowCup;
    this.imageViewShowGame = imageViewShowGame;
    this.imageViewShowMedallion = imageViewShowMedallion;
    this.linearLayoutMenuButtons = linearLayoutMenuButtons;
    this.menuItemsLayout = menuItemsLayout;
    this.splashMainLayout = splashMainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the layout is inflated without parent layout
    // parameters and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: parent only supplies layout
    // parameters, and the addView below does the attaching. This way inflate returns the layout's
    // own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_game_services, parent, false);
    // Attaching needs a non-null parent; a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameServicesBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String missingId;
    // Every break below skips the return and lands on the throw after this block, while missingId
    // still names the lookup that failed.
    missingId: {
      missingId = "adContainer";
      // findViewById searches rootView and all its descendants and yields null when no view
      // carries the ID; the result is cast to the declared type on assignment.
      FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      missingId = "btnAchievements";
      ImageButton btnAchievements = rootView.findViewById(R.id.btnAchievements);
      if (btnAchievements == null) {
        break missingId;
      }

      missingId = "btnLeaderboard";
      ImageButton btnLeaderboard = rootView.findViewById(R.id.btnLeaderboard);
      if (btnLeaderboard == null) {
        break missingId;
      }

      missingId = "imageViewShowCup";
      ImageView imageViewShowCup = rootView.findViewById(R.id.imageViewShowCup);
      if (imageViewShowCup == null) {
        break missingId;
      }

      missingId = "imageViewShowGame";
      ImageView imageViewShowGame = rootView.findViewById(R.id.imageViewShowGame);
      if (imageViewShowGame == null) {
        break missingId;
      }

      missingId = "imageViewShowMedallion";
      ImageView imageViewShowMedallion = rootView.findViewById(R.id.imageViewShowMedallion);
      if (imageViewShowMedallion == null) {
        break missingId;
      }

      missingId = "linearLayoutMenuButtons";
      LinearLayout linearLayoutMenuButtons = rootView.findViewById(R.id.linearLayoutMenuButtons);
      if (linearLayoutMenuButtons == null) {
        break missingId;
      }

      missingId = "menuItemsLayout";
      // The name reported on failure, menuItemsLayout, is the field name, not the resource ID
      // menu_items_layout.
      RelativeLayout menuItemsLayout = rootView.findViewById(R.id.menu_items_layout);
      if (menuItemsLayout == null) {
        break missingId;
      }

      missingId = "splashMainLayout";
      RelativeLayout splashMainLayout = rootView.findViewById(R.id.splash_main_layout);
      if (splashMainLayout == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded.
      return new ActivityGameServicesBinding((RelativeLayout) rootView, adContainer,
          btnAchievements, btnLeaderboard, imageViewShowCup, imageViewShowGame,
          imageViewShowMedallion, linearLayoutMenuButtons, menuItemsLayout, splashMainLayout);
    }
    // Example: if adContainer is found but btnAchievements is not, missingId was last set to
    // "btnAchievements", and the message reads "Missing required view with ID: btnAchievements".
    // Later views are never looked up, so only the first absent one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
