/*
 * Binds trump_change_layout, a LinearLayout root with two image views, trump and trumpNine.
 * inflate creates the tree and bind resolves both images, throwing if either is absent, so a
 * returned binding always has both.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class TrumpChangeLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView trump;

  @NonNull
  public final ImageView trumpNine;

  private TrumpChangeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView trump,
      @NonNull ImageView trumpNine) {
    this.rootView = rootView;
    this.trump = trump;
    this.trumpNine = trumpNine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrumpChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrumpChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params; attaching happens below and only on
    // request.
    View root = inflater.inflate(R.layout.trump_change_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if the flag is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrumpChangeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // trump is looked up first. If both images are missing, the message names trump.
      id = R.id.trump;
      idName = "trump";
      ImageView trump = rootView.findViewById(id);
      if (trump == null) {
        break missingId;
      }

      id = R.id.trumpNine;
      idName = "trumpNine";
      ImageView trumpNine = rootView.findViewById(id);
      if (trumpNine == null) {
        break missingId;
      }

      // Throws ClassCastException unless the bound view is a LinearLayout.
      return new TrumpChangeLayoutBinding((LinearLayout) rootView, trump, trumpNine);
    }
    // The message names the image that was not found, e.g. "Missing required view with ID:
    // trumpNine".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
