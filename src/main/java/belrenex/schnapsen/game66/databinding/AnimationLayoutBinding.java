/*
 * Binds the single reverseCard image view of the animation_layout layout, alongside its
 * RelativeLayout root. With only one lookup, bind checks it directly and throws at once if it is
 * absent.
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

public final class AnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView reverseCard;

  private AnimationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView reverseCard) {
    this.rootView = rootView;
    this.reverseCard = reverseCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned and passed to bind; addView
    // attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationLayoutBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and its subtree, and the result is cast to ImageView on
    // assignment.
    ImageView reverseCard = rootView.findViewById(R.id.reverseCard);
    if (reverseCard == null) {
      // The message is "Missing required view with ID: reverseCard", and no binding object is
      // created.
      throw new NullPointerException("Missing required view with ID: ".concat("reverseCard"));
    }
    // The cast requires the layout's top view to be a RelativeLayout.
    return new AnimationLayoutBinding((RelativeLayout) rootView, reverseCard);
  }
}
