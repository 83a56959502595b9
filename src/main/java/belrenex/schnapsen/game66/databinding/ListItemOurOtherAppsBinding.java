/*
 * Binds list_item_our_other_apps, a RelativeLayout row with two image views and one text view.
 * inflate creates the row and hands it to bind, which resolves the three children by ID and throws
 * if any is absent. Once constructed, every field is non-null and fixed.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ListItemOurOtherAppsBinding implements ViewBinding {
  /**
   * Row root; getRoot returns this exact instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final TextView txtAppName;

  private ListItemOurOtherAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAppLogo, @NonNull ImageView imgDownload, @NonNull TextView txtAppName) {
    this.rootView = rootView;
    this.imgAppLogo = imgAppLogo;
    this.imgDownload = imgDownload;
    this.txtAppName = txtAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOurOtherAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOurOtherAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container with attachToParent false gives the row layout params from that
    // container without adding it to it.
    View root = inflater.inflate(R.layout.list_item_our_other_apps, parent, false);
    if (attachToParent) {
      // Only reached on request. Rows that a container adds itself should keep the flag false, so
      // the row is not added here first.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOurOtherAppsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // The images are checked before the text view. A row missing imgDownload and txtAppName
      // reports imgDownload.
      id = R.id.imgAppLogo;
      idName = "imgAppLogo";
      ImageView imgAppLogo = rootView.findViewById(id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.imgDownload;
      idName = "imgDownload";
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      idName = "txtAppName";
      TextView txtAppName = rootView.findViewById(id);
      if (txtAppName == null) {
        break missingId;
      }

      // The row's outer view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemOurOtherAppsBinding((RelativeLayout) rootView, imgAppLogo, imgDownload,
          txtAppName);
    }
    // Thrown only after a break, naming the missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
