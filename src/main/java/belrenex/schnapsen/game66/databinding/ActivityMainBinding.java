/*
 * Binds the views of the activity_main layout, among them a Google sign-in button and an
 * OurOtherAppsButton, to typed, non-null fields. The two inflate methods inflate the layout and
 * hand its root to bind, which can also take a root the caller inflated. bind looks up eleven
 * required views in a fixed order and calls the private constructor only when every one is found.
 * If any is absent, it throws, naming the first missing view, and nothing is built.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.SignInButton;

import belrenex.schnapsen.game66.R;

import zenlanex.otherapps.OurOtherAppsButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This differs from activityMain: rootView is the view given to bind, while activityMain is
   * whichever view in that tree carries R.id.activity_main. That could be the root itself, because
   * findViewById also checks the view it is called on.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageButton buttonGameServices;

  @NonNull
  public final ImageButton buttonHelp;

  @NonNull
  public final ImageButton buttonSettings;

  @NonNull
  public final Button buttonStartGame;

  @NonNull
  public final LinearLayout lightBand;

  @NonNull
  public final ImageView menuLayout;

  @NonNull
  public final OurOtherAppsButton showOthergames;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final Button signOutButton;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull FrameLayout adContainer,
      @NonNull ImageButton buttonGameServices, @NonNull ImageButton buttonHelp,
      @NonNull ImageButton buttonSettings, @NonNull Button buttonStartGame,
      @NonNull LinearLayout lightBand, @NonNull ImageView menuLayout,
      @NonNull OurOtherAppsButton showOthergames, @NonNull SignInButton signInButton,
      @NonNull Button signOutButton) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.adContainer = adContainer;
    this.buttonGameServices = buttonGameServices;
    this.buttonHelp = buttonHelp;
    this.buttonSettings = buttonSettings;
    this.buttonStartGame = buttonStartGame;
    this.lightBand = lightBand;
    this.menuLayout = menuLayout;
    this.showOthergames = showOthergames;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root rather than parent,
    // so bind receives the layout's top view; the optional attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String missingId;
    // A break anywhere in this block skips the return and goes straight to the throw, with
    // missingId holding the name set just before the failed lookup.
    missingId: {
      missingId = "activityMain";
      // Each lookup assigns to its declared type, so a view of another class under this ID fails
      // with a ClassCastException rather than being reported as missing.
      RelativeLayout activityMain = rootView.findViewById(R.id.activity_main);
      if (activityMain == null) {
        break missingId;
      }

      missingId = "adContainer";
      FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      missingId = "buttonGameServices";
      ImageButton buttonGameServices = rootView.findViewById(R.id.buttonGameServices);
      if (buttonGameServices == null) {
        break missingId;
      }

      missingId = "buttonHelp";
      ImageButton buttonHelp = rootView.findViewById(R.id.buttonHelp);
      if (buttonHelp == null) {
        break missingId;
      }

      missingId = "buttonSettings";
      ImageButton buttonSettings = rootView.findViewById(R.id.buttonSettings);
      if (buttonSettings == null) {
        break missingId;
      }

      missingId = "buttonStartGame";
      Button buttonStartGame = rootView.findViewById(R.id.buttonStartGame);
      if (buttonStartGame == null) {
        break missingId;
      }

      missingId = "lightBand";
      LinearLayout lightBand = rootView.findViewById(R.id.lightBand);
      if (lightBand == null) {
        break missingId;
      }

      missingId = "menuLayout";
      // Failures are reported by field name, so a missing R.id.menu_layout appears as "menuLayout"
      // in the message.
      ImageView menuLayout = rootView.findViewById(R.id.menu_layout);
      if (menuLayout == null) {
        break missingId;
      }

      missingId = "showOthergames";
      OurOtherAppsButton showOthergames = rootView.findViewById(R.id.show_othergames);
      if (showOthergames == null) {
        break missingId;
      }

      missingId = "signInButton";
      // SignInButton is the Google Play services class, so the view under sign_in_button must be
      // of that class.
      SignInButton signInButton = rootView.findViewById(R.id.sign_in_button);
      if (signInButton == null) {
        break missingId;
      }

      missingId = "signOutButton";
      Button signOutButton = rootView.findViewById(R.id.sign_out_button);
      if (signOutButton == null) {
        break missingId;
      }

      // The cast needs the top view of the inflated tree to be a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMain, adContainer,
          buttonGameServices, buttonHelp, buttonSettings, buttonStartGame, lightBand, menuLayout,
          showOthergames, signInButton, signOutButton);
    }
    // Example: if the first ten views are found but R.id.sign_out_button is absent, missingId is
    // "signOutButton", and the message is "Missing required view with ID: signOutButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
