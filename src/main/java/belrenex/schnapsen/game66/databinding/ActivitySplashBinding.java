/*
 * Binds the two image views of the activity_splash layout to typed, non-null fields, next to the
 * RelativeLayout root. inflate calls bind after inflating, and bind finds both views or throws,
 * naming the first missing one.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView splashLight;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView splashLight) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.splashLight = splashLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root comes back instead of parent; the addView below
    // attaches it only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String missingId;
    // A break leaves this block without reaching the return, so control falls to the throw with
    // missingId still set.
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "splashLight";
      ImageView splashLight = rootView.findViewById(R.id.splashLight);
      if (splashLight == null) {
        break missingId;
      }

      // Runs only when both views exist; the root must be a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, imageView3, splashLight);
    }
    // Example: if imageView3 is found but splashLight is not, the message is "Missing required
    // view with ID: splashLight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
