/*
 * Binds marriage_dialog, whose LinearLayout root holds king and queen image views and the
 * marriagePoint text view. Both inflate overloads delegate to bind, which requires all three
 * children and throws otherwise, so the fields are never null.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class MarriageDialogBinding implements ViewBinding {
  /**
   * Outer LinearLayout, exposed only via getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView king;

  @NonNull
  public final TextView marriagePoint;

  @NonNull
  public final ImageView queen;

  private MarriageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView king,
      @NonNull TextView marriagePoint, @NonNull ImageView queen) {
    this.rootView = rootView;
    this.king = king;
    this.marriagePoint = marriagePoint;
    this.queen = queen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarriageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching; the caller places getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarriageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the root to it depends
    // solely on the flag.
    View root = inflater.inflate(R.layout.marriage_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails with NullPointerException before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarriageDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // Lookup order is king, marriagePoint, queen. A tree missing both images reports king.
      id = R.id.king;
      idName = "king";
      ImageView king = rootView.findViewById(id);
      if (king == null) {
        break missingId;
      }

      id = R.id.marriagePoint;
      idName = "marriagePoint";
      TextView marriagePoint = rootView.findViewById(id);
      if (marriagePoint == null) {
        break missingId;
      }

      id = R.id.queen;
      idName = "queen";
      ImageView queen = rootView.findViewById(id);
      if (queen == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new MarriageDialogBinding((LinearLayout) rootView, king, marriagePoint, queen);
    }
    // idName identifies the failed lookup, e.g. "Missing required view with ID: queen".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
