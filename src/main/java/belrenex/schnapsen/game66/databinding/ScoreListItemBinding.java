/*
 * Binds score_list_item, a RelativeLayout row holding name, rank and score text views. bind
 * resolves the three text views by ID and produces a holder only when all exist; both inflate
 * overloads create the row first and then call it. The fields are public and final, so they can be
 * read directly but never reassigned.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ScoreListItemBinding implements ViewBinding {
  /**
   * Row root; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRank;

  @NonNull
  public final TextView textViewScore;

  private ScoreListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewName,
      @NonNull TextView textViewRank, @NonNull TextView textViewScore) {
    this.rootView = rootView;
    this.textViewName = textViewName;
    this.textViewRank = textViewRank;
    this.textViewScore = textViewScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row keeps only its own declared layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given and attaching off, the row takes that parent's layout params but is not
    // added to it.
    View root = inflater.inflate(R.layout.score_list_item, parent, false);
    if (attachToParent) {
      // A null parent combined with a true flag throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String idName;
    missingId: {
      // Checks run name, rank, score. If rank and score were both missing, only textViewRank would
      // appear in the message.
      id = R.id.textViewName;
      idName = "textViewName";
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRank;
      idName = "textViewRank";
      TextView textViewRank = rootView.findViewById(id);
      if (textViewRank == null) {
        break missingId;
      }

      id = R.id.textViewScore;
      idName = "textViewScore";
      TextView textViewScore = rootView.findViewById(id);
      if (textViewScore == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; anything else throws ClassCastException.
      return new ScoreListItemBinding((RelativeLayout) rootView, textViewName, textViewRank,
          textViewScore);
    }
    // Reached only via break, with idName set to the failed field.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }
}
