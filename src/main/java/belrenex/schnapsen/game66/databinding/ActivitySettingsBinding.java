/*
 * Binds the views of the activity_settings layout, including two radio buttons, two switches, a
 * text field and an AppCompat toolbar, to typed, non-null fields. Callers get an instance either
 * from an inflate method, which inflates the layout and passes the root on, or by calling bind on
 * a root they already hold. bind resolves thirteen required views in a fixed order and builds the
 * object only if all are present. Otherwise it stops at the first absent view and throws with that
 * view's field name.
 */
package belrenex.schnapsen.game66.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import belrenex.schnapsen.game66.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the root that bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton cardClick;

  @NonNull
  public final RadioButton cardDrag;

  @NonNull
  public final ImageView gameStyle;

  @NonNull
  public final EditText playerName;

  @NonNull
  public final TextView playerNameTag;

  @NonNull
  public final TextView playingStyle;

  /**
   * Typed as the androidx.appcompat Toolbar, so the layout's settingsToolbar view must be that
   * class or a subclass; the platform Toolbar would fail the cast in bind.
   */
  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final TextView sleepMode;

  /**
   * android.widget.Switch, like soundSwitch below; the view under each ID must be of that class.
   */
  @NonNull
  public final Switch sleepModeSwitch;

  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final TextView sounds;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textCopyRight;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton cardClick, @NonNull RadioButton cardDrag, @NonNull ImageView gameStyle,
      @NonNull EditText playerName, @NonNull TextView playerNameTag,
      @NonNull TextView playingStyle, @NonNull Toolbar settingsToolbar, @NonNull TextView sleepMode,
      @NonNull Switch sleepModeSwitch, @NonNull Switch soundSwitch, @NonNull TextView sounds,
      @NonNull TextView textAppName, @NonNull TextView textCopyRight) {
    this.rootView = rootView;
    this.cardClick = cardClick;
    this.cardDrag = cardDrag;
    this.gameStyle = gameStyle;
    this.playerName = playerName;
    this.playerNameTag = playerNameTag;
    this.playingStyle = playingStyle;
    this.settingsToolbar = settingsToolbar;
    this.sleepMode = sleepMode;
    this.sleepModeSwitch = sleepModeSwitch;
    this.soundSwitch = soundSwitch;
    this.sounds = sounds;
    this.textAppName = textAppName;
    this.textCopyRight = textCopyRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated root itself; attaching, when
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by it.
    String missingId;
    // Any break inside jumps past the return to the throw that follows, with missingId naming the
    // view whose lookup just failed.
    missingId: {
      missingId = "cardClick";
      // findViewById looks through rootView and its whole subtree and returns null when no view
      // has the ID.
      RadioButton cardClick = rootView.findViewById(R.id.cardClick);
      if (cardClick == null) {
        break missingId;
      }

      missingId = "cardDrag";
      RadioButton cardDrag = rootView.findViewById(R.id.cardDrag);
      if (cardDrag == null) {
        break missingId;
      }

      missingId = "gameStyle";
      ImageView gameStyle = rootView.findViewById(R.id.gameStyle);
      if (gameStyle == null) {
        break missingId;
      }

      missingId = "playerName";
      EditText playerName = rootView.findViewById(R.id.playerName);
      if (playerName == null) {
        break missingId;
      }

      missingId = "playerNameTag";
      TextView playerNameTag = rootView.findViewById(R.id.playerNameTag);
      if (playerNameTag == null) {
        break missingId;
      }

      missingId = "playingStyle";
      TextView playingStyle = rootView.findViewById(R.id.playingStyle);
      if (playingStyle == null) {
        break missingId;
      }

      missingId = "settingsToolbar";
      Toolbar settingsToolbar = rootView.findViewById(R.id.settingsToolbar);
      if (settingsToolbar == null) {
        break missingId;
      }

      missingId = "sleepMode";
      TextView sleepMode = rootView.findViewById(R.id.sleepMode);
      if (sleepMode == null) {
        break missingId;
      }

      missingId = "sleepModeSwitch";
      Switch sleepModeSwitch = rootView.findViewById(R.id.sleepModeSwitch);
      if (sleepModeSwitch == null) {
        break missingId;
      }

      missingId = "soundSwitch";
      Switch soundSwitch = rootView.findViewById(R.id.soundSwitch);
      if (soundSwitch == null) {
        break missingId;
      }

      missingId = "sounds";
      TextView sounds = rootView.findViewById(R.id.sounds);
      if (sounds == null) {
        break missingId;
      }

      missingId = "textAppName";
      TextView textAppName = rootView.findViewById(R.id.textAppName);
      if (textAppName == null) {
        break missingId;
      }

      missingId = "textCopyRight";
      TextView textCopyRight = rootView.findViewById(R.id.textCopyRight);
      if (textCopyRight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the root must itself be a
      // RelativeLayout for the cast.
      return new ActivitySettingsBinding((RelativeLayout) rootView, cardClick, cardDrag, gameStyle,
          playerName, playerNameTag, playingStyle, settingsToolbar, sleepMode, sleepModeSwitch,
          soundSwitch, sounds, textAppName, textCopyRight);
    }
    // Example: with cardClick and cardDrag found but R.id.gameStyle absent, missingId is
    // "gameStyle", so the message is "Missing required view with ID: gameStyle", and the ten later
    // views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
