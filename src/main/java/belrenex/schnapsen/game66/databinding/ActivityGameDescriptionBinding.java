/*
 * Holds typed references to five views of the activity_game_description layout, plus its
 * RelativeLayout root. bind checks each id in alphabetical order of field name and throws
 * NullPointerException naming the first missing one. It builds the binding only when all five are
 * found.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ActivityGameDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the snake_case id help_content_relative and typed LinearLayout, unlike the
   * RelativeLayout root.
   */
  @NonNull
  public final LinearLayout helpContentRelative;

  @NonNull
  public final TextView helpCopyRightText;

  /**
   * Typed ImageView, so a view with this id of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView helpPistiText;

  @NonNull
  public final RelativeLayout helpRelative;

  @NonNull
  public final ScrollView helpScrollView;

  private ActivityGameDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout helpContentRelative, @NonNull TextView helpCopyRightText,
      @NonNull ImageView helpPistiText, @NonNull RelativeLayout helpRelative,
      @NonNull ScrollView helpScrollView) {
    this.rootView = rootView;
    this.helpContentRelative = helpContentRelative;
    this.helpCopyRightText = helpCopyRightText;
    this.helpPistiText = helpPistiText;
    this.helpRelative = helpRelative;
    this.helpScrollView = helpScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root even when it is not attached; attaching
    // happens only on request below.
    View root = inflater.inflate(R.layout.activity_game_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDescriptionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaving this block by break skips construction and reaches the throw after it.
    missingId: {
      id = R.id.help_content_relative;
      missingId = "helpContentRelative";
      LinearLayout helpContentRelative = rootView.findViewById(id);
      if (helpContentRelative == null) {
        break missingId;
      }

      id = R.id.helpCopyRightText;
      missingId = "helpCopyRightText";
      TextView helpCopyRightText = rootView.findViewById(id);
      if (helpCopyRightText == null) {
        break missingId;
      }

      id = R.id.helpPistiText;
      missingId = "helpPistiText";
      ImageView helpPistiText = rootView.findViewById(id);
      if (helpPistiText == null) {
        break missingId;
      }

      // Looked up by help_relative. If the root itself carries this id, findViewById returns the
      // root, so helpRelative and getRoot are then the same view.
      id = R.id.help_relative;
      missingId = "helpRelative";
      RelativeLayout helpRelative = rootView.findViewById(id);
      if (helpRelative == null) {
        break missingId;
      }

      id = R.id.helpScrollView;
      missingId = "helpScrollView";
      ScrollView helpScrollView = rootView.findViewById(id);
      if (helpScrollView == null) {
        break missingId;
      }

      // Example: a layout without helpScrollView passes four lookups and throws "Missing required
      // view with ID: helpScrollView".
      return new ActivityGameDescriptionBinding((RelativeLayout) rootView, helpContentRelative,
          helpCopyRightText, helpPistiText, helpRelative, helpScrollView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
