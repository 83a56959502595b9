/*
 * Holds typed references to the 33 child views of the activity_game2 layout, plus its
 * RelativeLayout root. inflate builds the tree without attaching it, adds it to the parent only
 * when asked, and hands the root to bind. bind looks up every child by id in alphabetical order of
 * field name and stops at the first one that is absent, throwing NullPointerException with that
 * name. It calls the constructor only when all are found, so no field of a finished binding is
 * null.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ActivityGame2Binding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; every other field was found at or under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id activity_game, whose snake_case name maps to this camelCase field.
   */
  @NonNull
  public final RelativeLayout activityGame;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  @NonNull
  public final CheckBox checkSound;

  @NonNull
  public final TextView computerEarnedScore;

  @NonNull
  public final TextView computerEarnedScoreAnimText;

  @NonNull
  public final TextView computerGameScoreText;

  @NonNull
  public final RelativeLayout computerHandLayout;

  @NonNull
  public final TextView computerHandScore;

  @NonNull
  public final TextView computerName;

  @NonNull
  public final TextView computerName1;

  @NonNull
  public final ImageView computerPlayedCard;

  @NonNull
  public final ImageView computerTurnArrow;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final RelativeLayout dummyLayout;

  @NonNull
  public final TextView gameSummaryText;

  @NonNull
  public final RelativeLayout greenArea;

  @NonNull
  public final ListView leaderBoardListView;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final Button nextHandButton;

  @NonNull
  public final RelativeLayout remainingCardsLayout;

  @NonNull
  public final RelativeLayout rootLinearLayout;

  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final RelativeLayout trumpImage;

  /**
   * The user fields mirror the computer fields above with the same suffixes, plus userScore, which
   * has no computer counterpart.
   */
  @NonNull
  public final TextView userEarnedScore;

  @NonNull
  public final TextView userEarnedScoreAnimText;

  @NonNull
  public final TextView userGameScoreText;

  @NonNull
  public final RelativeLayout userHandLayout;

  @NonNull
  public final TextView userHandScore;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final ImageView userPlayedCard;

  @NonNull
  public final TextView userScore;

  @NonNull
  public final ImageView userTurnArrow;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The arguments
   * follow the field order.
   */
  private ActivityGame2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityGame, @NonNull RelativeLayout bottomRelativeLayout,
      @NonNull CheckBox checkSound, @NonNull TextView computerEarnedScore,
      @NonNull TextView computerEarnedScoreAnimText, @NonNull TextView computerGameScoreText,
      @NonNull RelativeLayout computerHandLayout, @NonNull TextView computerHandScore,
      @NonNull TextView computerName, @NonNull TextView computerName1,
      @NonNull ImageView computerPlayedCard, @NonNull ImageView computerTurnArrow,
      @NonNull FrameLayout dialogContainer, @NonNull RelativeLayout dummyLayout,
      @NonNull TextView gameSummaryText, @NonNull RelativeLayout greenArea,
      @NonNull ListView leaderBoardListView, @NonNull Button menuButton,
      @NonNull Button nextHandButton, @NonNull RelativeLayout remainingCardsLayout,
      @NonNull RelativeLayout rootLinearLayout, @NonNull RelativeLayout topRelativeLayout,
      @NonNull RelativeLayout trumpImage, @NonNull TextView userEarnedScore,
      @NonNull TextView userEarnedScoreAnimText, @NonNull TextView userGameScoreText,
      @NonNull RelativeLayout userHandLayout, @NonNull TextView userHandScore,
      @NonNull TextView userName, @NonNull TextView userName1, @NonNull ImageView userPlayedCard,
      @NonNull TextView userScore, @NonNull ImageView userTurnArrow) {
    this.rootView = rootView;
    this.activityGame = activityGame;
    this.bottomRelativeLayout = bottomRelativeLayout;
    this.checkSound = checkSound;
    this.computerEarnedScore = computerEarnedScore;
    this.computerEarnedScoreAnimText = computerEarnedScoreAnimText;
    this.computerGameScoreText = computerGameScoreText;
    this.computerHandLayout = computerHandLayout;
    this.computerHandScore = computerHandScore;
    this.computerName = computerName;
    this.computerName1 = computerName1;
    this.computerPlayedCard = computerPlayedCard;
    this.computerTurnArrow = computerTurnArrow;
    this.dialogContainer = dialogContainer;
    this.dummyLayout = dummyLayout;
    this.gameSummaryText = gameSummaryText;
    this.greenArea = greenArea;
    this.leaderBoardListView = leaderBoardListView;
    this.menuButton = menuButton;
    this.nextHandButton = nextHandButton;
    this.remainingCardsLayout = remainingCardsLayout;
    this.rootLinearLayout = rootLinearLayout;
    this.topRelativeLayout = topRelativeLayout;
    this.trumpImage = trumpImage;
    this.userEarnedScore = userEarnedScore;
    this.userEarnedScoreAnimText = userEarnedScoreAnimText;
    this.userGameScoreText = userGameScoreText;
    this.userHandLayout = userHandLayout;
    this.userHandScore = userHandScore;
    this.userName = userName;
    this.userName1 = userName1;
    this.userPlayedCard = userPlayedCard;
    this.userScore = userScore;
    this.userTurnArrow = userTurnArrow;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGame2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no layout params from a parent and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is refused here, so its layout params apply to
    // the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_game2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGame2Binding bind(@NonNull View rootView) {
    // id and missingId are set before each lookup, so when the block is left early they name the
    // view that was not found.
    int id;
    String missingId;
    // A break from this labeled block skips the constructor call and falls through to the throw
    // after it.
    missingId: {
      id = R.id.activity_game;
      missingId = "activityGame";
      // findViewById also checks rootView itself, and its result is cast to the declared type. A
      // view with the right id but another class therefore throws ClassCastException instead of
      // reaching the null check.
      RelativeLayout activityGame = rootView.findViewById(id);
      if (activityGame == null) {
        break missingId;
      }

      // Runs only after activityGame was found, and every later lookup likewise runs only if all
      // earlier ones succeeded.
      id = R.id.bottomRelativeLayout;
      missingId = "bottomRelativeLayout";
      RelativeLayout bottomRelativeLayout = rootView.findViewById(id);
      if (bottomRelativeLayout == null) {
        break missingId;
      }

      id = R.id.checkSound;
      missingId = "checkSound";
      CheckBox checkSound = rootView.findViewById(id);
      if (checkSound == null) {
        break missingId;
      }

      id = R.id.computerEarnedScore;
      missingId = "computerEarnedScore";
      TextView computerEarnedScore = rootView.findViewById(id);
      if (computerEarnedScore == null) {
        break missingId;
      }

      id = R.id.computerEarnedScoreAnimText;
      missingId = "computerEarnedScoreAnimText";
      TextView computerEarnedScoreAnimText = rootView.findViewById(id);
      if (computerEarnedScoreAnimText == null) {
        break missingId;
      }

      id = R.id.computerGameScoreText;
      missingId = "computerGameScoreText";
      TextView computerGameScoreText = rootView.findViewById(id);
      if (computerGameScoreText == null) {
        break missingId;
      }

      id = R.id.computerHandLayout;
      missingId = "computerHandLayout";
      RelativeLayout computerHandLayout = rootView.findViewById(id);
      if (computerHandLayout == null) {
        break missingId;
      }

      id = R.id.computerHandScore;
      missingId = "computerHandScore";
      TextView computerHandScore = rootView.findViewById(id);
      if (computerHandScore == null) {
        break missingId;
      }

      id = R.id.computerName;
      missingId = "computerName";
      TextView computerName = rootView.findViewById(id);
      if (computerName == null) {
        break missingId;
      }

      id = R.id.computerName1;
      missingId = "computerName1";
      TextView computerName1 = rootView.findViewById(id);
      if (computerName1 == null) {
        break missingId;
      }

      id = R.id.computerPlayedCard;
      missingId = "computerPlayedCard";
      ImageView computerPlayedCard = rootView.findViewById(id);
      if (computerPlayedCard == null) {
        break missingId;
      }

      id = R.id.computerTurnArrow;
      missingId = "computerTurnArrow";
      ImageView computerTurnArrow = rootView.findViewById(id);
      if (computerTurnArrow == null) {
        break missingId;
      }

      // Assigned to a FrameLayout variable, so the view with this id must be a FrameLayout or a
      // subclass of one.
      id = R.id.dialogContainer;
      missingId = "dialogContainer";
      FrameLayout dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dummyLayout;
      missingId = "dummyLayout";
      RelativeLayout dummyLayout = rootView.findViewById(id);
      if (dummyLayout == null) {
        break missingId;
      }

      id = R.id.gameSummaryText;
      missingId = "gameSummaryText";
      TextView gameSummaryText = rootView.findViewById(id);
      if (gameSummaryText == null) {
        break missingId;
      }

      id = R.id.greenArea;
      missingId = "greenArea";
      RelativeLayout greenArea = rootView.findViewById(id);
      if (greenArea == null) {
        break missingId;
      }

      id = R.id.leaderBoardListView;
      missingId = "leaderBoardListView";
      // Example: a layout lacking leaderBoardListView passes 16 lookups and fails on the 17th,
      // reporting "leaderBoardListView". Later views go unchecked even if they are also missing,
      // so fixing one may reveal the next.
      ListView leaderBoardListView = rootView.findViewById(id);
      if (leaderBoardListView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      missingId = "menuButton";
      Button menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nextHandButton;
      missingId = "nextHandButton";
      Button nextHandButton = rootView.findViewById(id);
      if (nextHandButton == null) {
        break missingId;
      }

      id = R.id.remainingCardsLayout;
      missingId = "remainingCardsLayout";
      RelativeLayout remainingCardsLayout = rootView.findViewById(id);
      if (remainingCardsLayout == null) {
        break missingId;
      }

      // If the root itself carries this id, findViewById returns the root, and this field and
      // getRoot refer to the same view.
      id = R.id.rootLinearLayout;
      missingId = "rootLinearLayout";
      RelativeLayout rootLinearLayout = rootView.findViewById(id);
      if (rootLinearLayout == null) {
        break missingId;
      }

      id = R.id.topRelativeLayout;
      missingId = "topRelativeLayout";
      RelativeLayout topRelativeLayout = rootView.findViewById(id);
      if (topRelativeLayout == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout variable, so the view with id trumpImage must be a
      // RelativeLayout or a subclass of one.
      id = R.id.trumpImage;
      missingId = "trumpImage";
      RelativeLayout trumpImage = rootView.findViewById(id);
      if (trumpImage == null) {
        break missingId;
      }

      id = R.id.userEarnedScore;
      missingId = "userEarnedScore";
      TextView userEarnedScore = rootView.findViewById(id);
      if (userEarnedScore == null) {
        break missingId;
      }

      id = R.id.userEarnedScoreAnimText;
      missingId = "userEarnedScoreAnimText";
      TextView userEarnedScoreAnimText = rootView.findViewById(id);
      if (userEarnedScoreAnimText == null) {
        break missingId;
      }

      id = R.id.userGameScoreText;
      missingId = "userGameScoreText";
      TextView userGameScoreText = rootView.findViewById(id);
      if (userGameScoreText == null) {
        break missingId;
      }

      id = R.id.userHandLayout;
      missingId = "userHandLayout";
      RelativeLayout userHandLayout = rootView.findViewById(id);
      if (userHandLayout == null) {
        break missingId;
      }

      id = R.id.userHandScore;
      missingId = "userHandScore";
      TextView userHandScore = rootView.findViewById(id);
      if (userHandScore == null) {
        break missingId;
      }

      id = R.id.userName;
      missingId = "userName";
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userName1;
      missingId = "userName1";
      TextView userName1 = rootView.findViewById(id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.userPlayedCard;
      missingId = "userPlayedCard";
      ImageView userPlayedCard = rootView.findViewById(id);
      if (userPlayedCard == null) {
        break missingId;
      }

      id = R.id.userScore;
      missingId = "userScore";
      TextView userScore = rootView.findViewById(id);
      if (userScore == null) {
        break missingId;
      }

      // This is the 33rd and last lookup; passing it means the constructor receives only non-null
      // views.
      id = R.id.userTurnArrow;
      missingId = "userTurnArrow";
      ImageView userTurnArrow = rootView.findViewById(id);
      if (userTurnArrow == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found, so a root of
      // another class fails with ClassCastException at this point.
      return new ActivityGame2Binding((RelativeLayout) rootView, activityGame, bottomRelativeLayout,
          checkSound, computerEarnedScore, computerEarnedScoreAnimText, computerGameScoreText,
          computerHandLayout, computerHandScore, computerName, computerName1, computerPlayedCard,
          computerTurnArrow, dialogContainer, dummyLayout, gameSummaryText, greenArea,
          leaderBoardListView, menuButton, nextHandButton, remainingCardsLayout, rootLinearLayout,
          topRelativeLayout, trumpImage, userEarnedScore, userEarnedScoreAnimText, userGameScoreText,
          userHandLayout, userHandScore, userName, userName1, userPlayedCard, userScore,
          userTurnArrow);
    }
    // The message uses the field name, not the resource id name, for example "Missing required
    // view with ID: checkSound".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
