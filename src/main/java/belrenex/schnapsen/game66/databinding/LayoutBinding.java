/*
 * Binds R.layout.layout, a RelativeLayout root with ten buttons held in the fields button and
 * button15 through button23. Inflation goes through bind, which calls findViewById for each button
 * in field order. The first lookup that returns null aborts the whole binding with an exception,
 * so a returned instance has all ten buttons. The object is immutable after construction: every
 * field is final and set only by the private constructor, which bind calls once all lookups
 * succeed.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class LayoutBinding implements ViewBinding {
  /**
   * Outer view of the bound layout. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button15;

  @NonNull
  public final Button button16;

  @NonNull
  public final Button button17;

  @NonNull
  public final Button button18;

  @NonNull
  public final Button button19;

  @NonNull
  public final Button button20;

  @NonNull
  public final Button button21;

  @NonNull
  public final Button button22;

  @NonNull
  public final Button button23;

  /**
   * Parameter order matches the call in bind; reordering the parameters without updating that call
   * would assign buttons to the wrong fields.
   */
  private LayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull Button button15, @NonNull Button button16, @NonNull Button button17,
      @NonNull Button button18, @NonNull Button button19, @NonNull Button button20,
      @NonNull Button button21, @NonNull Button button22, @NonNull Button button23) {
    this.rootView = rootView;
    this.button = button;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.button20 = button20;
    this.button21 = button21;
    this.button22 = button22;
    this.button23 = button23;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is neither given layout params by a
    // container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. That is what bind and the RelativeLayout cast need.
    View root = inflater.inflate(R.layout.layout, parent, false);
    if (attachToParent) {
      // Attaching is manual and happens before binding, so a missing button is detected only after
      // the root is already in parent. A null parent with the flag true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // findViewById searches rootView and all its descendants, so a button nested at any depth is
      // found.
      id = R.id.button;
      idName = "button";
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button15;
      idName = "button15";
      Button button15 = rootView.findViewById(id);
      if (button15 == null) {
        break missingId;
      }

      id = R.id.button16;
      idName = "button16";
      Button button16 = rootView.findViewById(id);
      if (button16 == null) {
        break missingId;
      }

      id = R.id.button17;
      idName = "button17";
      Button button17 = rootView.findViewById(id);
      if (button17 == null) {
        break missingId;
      }

      // Example: if only button18 is absent, the lookups for button through button17 succeed, this
      // one breaks, and the five later buttons are never looked up.
      id = R.id.button18;
      idName = "button18";
      Button button18 = rootView.findViewById(id);
      if (button18 == null) {
        break missingId;
      }

      id = R.id.button19;
      idName = "button19";
      Button button19 = rootView.findViewById(id);
      if (button19 == null) {
        break missingId;
      }

      id = R.id.button20;
      idName = "button20";
      Button button20 = rootView.findViewById(id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.button21;
      idName = "button21";
      Button button21 = rootView.findViewById(id);
      if (button21 == null) {
        break missingId;
      }

      id = R.id.button22;
      idName = "button22";
      Button button22 = rootView.findViewById(id);
      if (button22 == null) {
        break missingId;
      }

      id = R.id.button23;
      idName = "button23";
      Button button23 = rootView.findViewById(id);
      if (button23 == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; another root type throws ClassCastException despite all ten
      // buttons being found.
      return new LayoutBinding((RelativeLayout) rootView, button, button15, button16, button17,
          button18, button19, button20, button21, button22, button23);
    }
    // The message carries the field name of the failed lookup, such as "Missing required view with
    // ID: button18".
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
