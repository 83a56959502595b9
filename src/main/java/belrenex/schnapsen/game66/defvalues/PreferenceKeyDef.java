/*
 * String constants that name a preferences store and the keys inside it. SOURCE retention means
 * the annotation is dropped at compile time. The constants are compile-time Strings, so callers
 * inline their values.
 */
package belrenex.schnapsen.game66.defvalues;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PreferenceKeyDef {
    String PREFERENCE_NAME = "game_preferences";
    String USER_NAME = "user_name";
    String SLEEP_MODE = "sleep_mode";
    String PLAY_SERVICES_AUTO_LOGIN_STATE = "auto_state";
    String PERFECT_WIN = "perfect_win";
    String CLOSED_HAND_WINNING = "closes_hand_winning";
    /**
     * CLOSED_HAND_WINNING and CLOSE_HAND have different values, so they address separate entries.
     */
    String CLOSE_HAND = "close_hand";
    String FIRST_WIN = "first_win";
    String FIRST_EARN = "first_earn";
    String SEQUENTIAL_WIN_COUNT = "sequential_win_count";
    String WIN_THREE_GAMES_IN_A_ROW = "win_three_games_in_a_row";
    String OFFLINE_WIN_COUNT = "offline_win_count";
    String TOTAL_GAME_COUNT = "total_game_count";
    String DIFFICULTY = "difficulty";
    String SOUND_OPTION = "sound_option";
    String PLAYING_STYLE = "playing_style";
    String PLAYER_INFO = "current_player_info";
    String NOTIFICATION_PERIOD = "notification_period";
    String NOTIFICATION_ALARM = "notification_alarm";
    String FCM_TOKEN = "fcm_token";
}
