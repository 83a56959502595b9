/*
 * Binds sixteen text views of the fragment_help_content layout to typed, non-null fields. Unlike a
 * binding whose root is the layout's top view, inflate here always adds the layout's views to a
 * required parent. It then binds against that parent, so the parent becomes the root. bind finds
 * each text view in a fixed order and builds the object only when all are present; otherwise it
 * throws, naming the first one missing. The root is kept as a plain View and is never cast.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class FragmentHelpContentBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because bind is given the parent container passed to
   * inflate, whatever its class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dealContentText;

  @NonNull
  public final TextView dealText;

  @NonNull
  public final TextView firstDealContentText;

  @NonNull
  public final TextView firstDealText;

  @NonNull
  public final TextView handClosingContent;

  @NonNull
  public final TextView handClosingTitle;

  @NonNull
  public final TextView introContentText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView pistiContentText;

  @NonNull
  public final TextView pistiText;

  @NonNull
  public final TextView playContentText;

  @NonNull
  public final TextView playText;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final TextView pointTitle;

  @NonNull
  public final TextView scoringContentText;

  @NonNull
  public final TextView scoringText;

  private FragmentHelpContentBinding(@NonNull View rootView, @NonNull TextView dealContentText,
      @NonNull TextView dealText, @NonNull TextView firstDealContentText,
      @NonNull TextView firstDealText, @NonNull TextView handClosingContent,
      @NonNull TextView handClosingTitle, @NonNull TextView introContentText,
      @NonNull TextView introText, @NonNull TextView pistiContentText,
      @NonNull TextView pistiText, @NonNull TextView playContentText, @NonNull TextView playText,
      @NonNull TextView pointDesc, @NonNull TextView pointTitle,
      @NonNull TextView scoringContentText, @NonNull TextView scoringText) {
    this.rootView = rootView;
    this.dealContentText = dealContentText;
    this.dealText = dealText;
    this.firstDealContentText = firstDealContentText;
    this.firstDealText = firstDealText;
    this.handClosingContent = handClosingContent;
    this.handClosingTitle = handClosingTitle;
    this.introContentText = introContentText;
    this.introText = introText;
    this.pistiContentText = pistiContentText;
    this.pistiText = pistiText;
    this.playContentText = playContentText;
    this.playText = playText;
    this.pointDesc = pointDesc;
    this.pointTitle = pointTitle;
    this.scoringContentText = scoringContentText;
    this.scoringText = scoringText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the layout's views are placed inside it, and there is no overload
   * without one.
   */
  @NonNull
  public static FragmentHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null;
    // its return value is not needed, since binding uses parent directly.
    inflater.inflate(R.layout.fragment_help_content, parent);
    // Binding against parent means each lookup searches everything in parent, including views it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static FragmentHelpContentBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String missingId;
    // Each break below skips the constructor call and reaches the throw, where missingId names the
    // lookup that failed.
    missingId: {
      missingId = "dealContentText";
      // Returns null when no view in rootView's subtree has this ID; a view of another class under
      // the ID fails the TextView assignment with a ClassCastException.
      TextView dealContentText = rootView.findViewById(R.id.dealContentText);
      if (dealContentText == null) {
        break missingId;
      }

      missingId = "dealText";
      TextView dealText = rootView.findViewById(R.id.dealText);
      if (dealText == null) {
        break missingId;
      }

      missingId = "firstDealContentText";
      TextView firstDealContentText = rootView.findViewById(R.id.firstDealContentText);
      if (firstDealContentText == null) {
        break missingId;
      }

      missingId = "firstDealText";
      TextView firstDealText = rootView.findViewById(R.id.firstDealText);
      if (firstDealText == null) {
        break missingId;
      }

      missingId = "handClosingContent";
      TextView handClosingContent = rootView.findViewById(R.id.handClosingContent);
      if (handClosingContent == null) {
        break missingId;
      }

      missingId = "handClosingTitle";
      TextView handClosingTitle = rootView.findViewById(R.id.handClosingTitle);
      if (handClosingTitle == null) {
        break missingId;
      }

      missingId = "introContentText";
      TextView introContentText = rootView.findViewById(R.id.introContentText);
      if (introContentText == null) {
        break missingId;
      }

      missingId = "introText";
      TextView introText = rootView.findViewById(R.id.introText);
      if (introText == null) {
        break missingId;
      }

      missingId = "pistiContentText";
      TextView pistiContentText = rootView.findViewById(R.id.pistiContentText);
      if (pistiContentText == null) {
        break missingId;
      }

      missingId = "pistiText";
      TextView pistiText = rootView.findViewById(R.id.pistiText);
      if (pistiText == null) {
        break missingId;
      }

      missingId = "playContentText";
      TextView playContentText = rootView.findViewById(R.id.playContentText);
      if (playContentText == null) {
        break missingId;
      }

      missingId = "playText";
      TextView playText = rootView.findViewById(R.id.playText);
      if (playText == null) {
        break missingId;
      }

      missingId = "pointDesc";
      TextView pointDesc = rootView.findViewById(R.id.pointDesc);
      if (pointDesc == null) {
        break missingId;
      }

      missingId = "pointTitle";
      TextView pointTitle = rootView.findViewById(R.id.pointTitle);
      if (pointTitle == null) {
        break missingId;
      }

      missingId = "scoringContentText";
      TextView scoringContentText = rootView.findViewById(R.id.scoringContentText);
      if (scoringContentText == null) {
        break missingId;
      }

      missingId = "scoringText";
      TextView scoringText = rootView.findViewById(R.id.scoringText);
      if (scoringText == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeeded; rootView is stored as given, without a
      // cast.
      return new FragmentHelpContentBinding(rootView, dealContentText, dealText,
          firstDealContentText, firstDealText, handClosingContent, handClosingTitle,
          introContentText, introText, pistiContentText, pistiText, playContentText, playText,
          pointDesc, pointTitle, scoringContentText, scoringText);
    }
    // Example: if the first eight text views are found but R.id.pistiContentText is absent,
    // missingId is "pistiContentText", and the message is "Missing required view with ID:
    // pistiContentText". The seven views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
