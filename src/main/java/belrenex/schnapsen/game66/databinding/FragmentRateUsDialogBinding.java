/*
 * Binds the fragment_rate_us_dialog layout: a ConstraintLayout root holding three buttons and two
 * text views, each in a non-null public field. Inflation always ends in bind, which checks the
 * five child IDs in a fixed order and stops at the first absent one, so no instance exists with a
 * view missing. Instances can be made only through inflate or bind, because the constructor is
 * private.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class FragmentRateUsDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout so getRoot needs no cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button rateUsMaybeButton;

  @NonNull
  public final TextView rateUsMessage;

  @NonNull
  public final Button rateUsNoButton;

  @NonNull
  public final Button rateUsNowButton;

  @NonNull
  public final TextView rateUsTitle;

  private FragmentRateUsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button rateUsMaybeButton, @NonNull TextView rateUsMessage,
      @NonNull Button rateUsNoButton, @NonNull Button rateUsNowButton,
      @NonNull TextView rateUsTitle) {
    this.rootView = rootView;
    this.rateUsMaybeButton = rateUsMaybeButton;
    this.rateUsMessage = rateUsMessage;
    this.rateUsNoButton = rateUsNoButton;
    this.rateUsNowButton = rateUsNowButton;
    this.rateUsTitle = rateUsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Whether the root is attached is decided by the flag
    // below instead, so bind runs the same way in both cases.
    View root = inflater.inflate(R.layout.fragment_rate_us_dialog, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException before any view is
      // bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // Lookups run top to bottom. If both rateUsMaybeButton and rateUsTitle were missing, only
      // rateUsMaybeButton would be reported, because the first failure ends the block.
      id = R.id.rateUsMaybeButton;
      idName = "rateUsMaybeButton";
      Button rateUsMaybeButton = rootView.findViewById(id);
      if (rateUsMaybeButton == null) {
        break missingId;
      }

      id = R.id.rateUsMessage;
      idName = "rateUsMessage";
      TextView rateUsMessage = rootView.findViewById(id);
      if (rateUsMessage == null) {
        break missingId;
      }

      id = R.id.rateUsNoButton;
      idName = "rateUsNoButton";
      Button rateUsNoButton = rootView.findViewById(id);
      if (rateUsNoButton == null) {
        break missingId;
      }

      id = R.id.rateUsNowButton;
      idName = "rateUsNowButton";
      Button rateUsNowButton = rootView.findViewById(id);
      if (rateUsNowButton == null) {
        break missingId;
      }

      id = R.id.rateUsTitle;
      idName = "rateUsTitle";
      TextView rateUsTitle = rootView.findViewById(id);
      if (rateUsTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentRateUsDialogBinding((ConstraintLayout) rootView, rateUsMaybeButton,
          rateUsMessage, rateUsNoButton, rateUsNowButton, rateUsTitle);
    }
    // The message names the field, not the XML ID, e.g. "Missing required view with ID:
    // rateUsNoButton".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
