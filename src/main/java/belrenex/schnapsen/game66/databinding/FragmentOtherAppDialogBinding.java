/*
 * Holds typed references to the fragment_other_app_dialog layout's ConstraintLayout root and to
 * its close image, its RecyclerView and its text view. Both inflate overloads end in bind, which
 * looks up each child by resource ID and either builds the holder or throws, so a returned
 * instance always has every view set. bind can also wrap a view tree inflated elsewhere.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class FragmentOtherAppDialogBinding implements ViewBinding {
  /**
   * Set once by the private constructor and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeOtherAppDialog;

  @NonNull
  public final RecyclerView otherAppRcv;

  @NonNull
  public final TextView textView;

  private FragmentOtherAppDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeOtherAppDialog, @NonNull RecyclerView otherAppRcv,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.closeOtherAppDialog = closeOtherAppDialog;
    this.otherAppRcv = otherAppRcv;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root takes layout params from it. Attaching is done
    // separately below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_other_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherAppDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      id = R.id.close_other_app_dialog;
      idName = "closeOtherAppDialog";
      ImageView closeOtherAppDialog = rootView.findViewById(id);
      if (closeOtherAppDialog == null) {
        break missingId;
      }

      id = R.id.other_app_rcv;
      idName = "otherAppRcv";
      RecyclerView otherAppRcv = rootView.findViewById(id);
      if (otherAppRcv == null) {
        break missingId;
      }

      id = R.id.textView;
      idName = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentOtherAppDialogBinding((ConstraintLayout) rootView, closeOtherAppDialog,
          otherAppRcv, textView);
    }
    // This line is reached only through a break, so idName holds the last name set, that of the
    // missing view. For example, a tree without the list gives "Missing required view with ID:
    // otherAppRcv".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
