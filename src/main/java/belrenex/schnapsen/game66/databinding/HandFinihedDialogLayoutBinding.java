/*
 * Binds the hand_finihed_dialog_layout layout, whose FrameLayout root holds four text views: a
 * name and a hand score for the computer, and the same pair for the user. Both inflate overloads
 * funnel into bind, which finds each text view by ID in turn and aborts with an exception naming
 * the first one absent. Because the fields are final and set only after every lookup succeeds, a
 * caller can write to any of them without null checks.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class HandFinihedDialogLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; its type must match the layout's outer FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView computerHandScore;

  @NonNull
  public final TextView computerName;

  @NonNull
  public final TextView userHandScore;

  @NonNull
  public final TextView userName;

  private HandFinihedDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView computerHandScore, @NonNull TextView computerName,
      @NonNull TextView userHandScore, @NonNull TextView userName) {
    this.rootView = rootView;
    this.computerHandScore = computerHandScore;
    this.computerName = computerName;
    this.userHandScore = userHandScore;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandFinihedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params it declares itself and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandFinihedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build the root's layout params from it. The attach
    // step is done manually below rather than by the inflater.
    View root = inflater.inflate(R.layout.hand_finihed_dialog_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandFinihedDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // Both text views for the computer are checked before those for the user. A layout missing
      // computerName and userName reports only computerName.
      id = R.id.computerHandScore;
      idName = "computerHandScore";
      TextView computerHandScore = rootView.findViewById(id);
      if (computerHandScore == null) {
        break missingId;
      }

      id = R.id.computerName;
      idName = "computerName";
      TextView computerName = rootView.findViewById(id);
      if (computerName == null) {
        break missingId;
      }

      id = R.id.userHandScore;
      idName = "userHandScore";
      TextView userHandScore = rootView.findViewById(id);
      if (userHandScore == null) {
        break missingId;
      }

      id = R.id.userName;
      idName = "userName";
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the view passed to bind is not a FrameLayout,
      // even when all four children exist.
      return new HandFinihedDialogLayoutBinding((FrameLayout) rootView, computerHandScore,
          computerName, userHandScore, userName);
    }
    // idName still holds the name of the lookup that broke out, so the exception tells which of
    // the four fields had no view.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
