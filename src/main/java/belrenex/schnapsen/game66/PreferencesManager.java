/*
 * Reads and writes the game's settings, achievement flags and counters as keyed entries in one
 * private SharedPreferences file. The static gamePreferences is set only by the public Context
 * constructor. getInstance returns an instance built at class load by the private constructor,
 * which sets nothing, so a Context constructor must have run before any getter or setter is used
 * through getInstance, or the call throws NullPointerException. Setters use apply, which updates
 * memory at once and writes to disk in the background. The exception is removePlayerInfo, which
 * commits synchronously. The counters are read, changed and written back in separate steps.
 */
package belrenex.schnapsen.game66;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import belrenex.schnapsen.game66.Difficulty.Level;
import belrenex.schnapsen.game66.defvalues.PreferenceKeyDef;

public class PreferencesManager {

    /**
     * Static, so every instance reads the file set by the most recent Context constructor.
     */
    private static SharedPreferences gamePreferences;
    private static final Gson gson = new Gson();
    private static final PreferencesManager instance = new PreferencesManager();

    /**
     * The object built here need not be kept; its only effect is filling the static preferences
     * field.
     */
    public PreferencesManager(Context context) {
        gamePreferences = context.getSharedPreferences(PreferenceKeyDef.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private PreferencesManager() {
    }

    public static PreferencesManager getInstance() {
        return instance;
    }

    public boolean isSoundEnabled() {
        // Each getter returns its default only when the key has never been stored.
        return gamePreferences.getBoolean(PreferenceKeyDef.SOUND_OPTION, true);
    }

    public void setSoundEnabled(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.SOUND_OPTION, status);
        editor.apply();
    }

    public void setSleepMode(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.SLEEP_MODE, status);
        editor.apply();
    }

    public boolean isSleepModeEnabled() {
        return gamePreferences.getBoolean(PreferenceKeyDef.SLEEP_MODE, true);
    }

    public void setPlayerName(String name) {
        Editor editor = gamePreferences.edit();
        editor.putString(PreferenceKeyDef.USER_NAME, name);
        editor.apply();
    }

    public String getPlayerName() {
        return gamePreferences.getString(PreferenceKeyDef.USER_NAME, "Ben");
    }

    public boolean getCardPlayStyleAsClick() {
        return gamePreferences.getBoolean(PreferenceKeyDef.PLAYING_STYLE, true);
    }

    public void setCardPlayStyleAsClick(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.PLAYING_STYLE, status);
        editor.apply();
    }

    void setHandCloseTextReadState(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.CLOSE_HAND, state);
        editor.apply();
    }

    boolean isHandCloseMessageRead() {
        // Stays false until setHandCloseTextReadState stores true.
        return gamePreferences.getBoolean(PreferenceKeyDef.CLOSE_HAND, false);
    }

    void setFirstEarn(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.FIRST_EARN, state);
        editor.apply();
    }

    public boolean isFirstEarnHappened() {
        return gamePreferences.getBoolean(PreferenceKeyDef.FIRST_EARN, false);
    }

    public Level getDifficultyLevel() {
        // An absent key gives MEDIUM. A stored string that is not a Level constant name makes
        // valueOf throw IllegalArgumentException.
        return Level.valueOf(gamePreferences.getString(PreferenceKeyDef.DIFFICULTY, Level.MEDIUM.name()));
    }

    public void setDifficultyLevel(Level level) {
        Editor editor = gamePreferences.edit();
        editor.putString(PreferenceKeyDef.DIFFICULTY, level.name());
        editor.apply();
    }

    public void setPlayServicesLoginAutoLoginState(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.PLAY_SERVICES_AUTO_LOGIN_STATE, state);
        editor.apply();
    }

    public boolean getPlayServicesAutoLoginState() {
        // Defaults to true, so automatic login happens until the user turns it off.
        return gamePreferences.getBoolean(PreferenceKeyDef.PLAY_SERVICES_AUTO_LOGIN_STATE, true);
    }

    boolean getPerfectWin() {
        return gamePreferences.getBoolean(PreferenceKeyDef.PERFECT_WIN, false);
    }

    void setPerfectWin(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.PERFECT_WIN, state);
        editor.apply();
    }

    boolean isFirstWin() {
        return gamePreferences.getBoolean(PreferenceKeyDef.FIRST_WIN, false);
    }

    void setFirstWin(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.FIRST_WIN, state);
        editor.apply();
    }

    boolean getClosedHandWinning() {
        return gamePreferences.getBoolean(PreferenceKeyDef.CLOSED_HAND_WINNING, false);
    }

    void setClosedHandWinning(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.CLOSED_HAND_WINNING, state);
        editor.apply();
    }

    boolean getWinThreeGamesInARow() {
        return gamePreferences.getBoolean(PreferenceKeyDef.WIN_THREE_GAMES_IN_A_ROW, false);
    }

    void setWinThreeGamesInARow(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.WIN_THREE_GAMES_IN_A_ROW, state);
        editor.apply();
    }

    void setSequentialWinCount() {
        Editor editor = gamePreferences.edit();
        // Read-increment-write, for example a stored 2 becomes 3; an absent key starts from 0 and
        // becomes 1.
        int count = getSequentialWinCount();
        count += 1;
        editor.putInt(PreferenceKeyDef.SEQUENTIAL_WIN_COUNT, count);
        editor.apply();
    }

    int getSequentialWinCount() {
        return gamePreferences.getInt(PreferenceKeyDef.SEQUENTIAL_WIN_COUNT, 0);
    }

    int getOfflineWinCount() {
        return gamePreferences.getInt(PreferenceKeyDef.OFFLINE_WIN_COUNT, 0);
    }

    void setOfflineWinCount(Integer state) {
        Editor editor = gamePreferences.edit();
        // Null increments the count, for example 4 becomes 5. Any non-null value, including a
        // nonzero one such as 5, stores 0.
        if (state == null) {
            int count = getOfflineWinCount();
            count += 1;
            editor.putInt(PreferenceKeyDef.OFFLINE_WIN_COUNT, count);
        } else {
            editor.putInt(PreferenceKeyDef.OFFLINE_WIN_COUNT, 0);
        }
        editor.apply();
    }

    String getFcmToken() {
        // Returns null when no token has been saved yet.
        return gamePreferences.getString(PreferenceKeyDef.FCM_TOKEN, null);
    }

    void setFcmToken(String state) {
        Editor editor = gamePreferences.edit();
        editor.putString(PreferenceKeyDef.FCM_TOKEN, state);
        editor.apply();
    }

    long getTotalGameCount() {
        // Returns 0 until a total has been stored.
        return gamePreferences.getLong(PreferenceKeyDef.TOTAL_GAME_COUNT, 0L);
    }

    void setTotalGameCount(long state) {
        Editor editor = gamePreferences.edit();
        editor.putLong(PreferenceKeyDef.TOTAL_GAME_COUNT, state);
        editor.apply();
    }

    public boolean getNotificationAlarmScheduled() {
        return gamePreferences.getBoolean(PreferenceKeyDef.NOTIFICATION_ALARM, false);
    }

    public void setNotificationAlarmScheduled(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean(PreferenceKeyDef.NOTIFICATION_ALARM, state);
        editor.apply();
    }

    public int getNotificationPeriod() {
        // Returns 3 when no period has been stored.
        return gamePreferences.getInt(PreferenceKeyDef.NOTIFICATION_PERIOD, 3);
    }

    public void setNotificationPeriod(int period) {
        Editor editor = gamePreferences.edit();
        editor.putInt(PreferenceKeyDef.NOTIFICATION_PERIOD, period);
        editor.apply();
    }

    boolean removePlayerInfo() {
        Editor editor = gamePreferences.edit();
        editor.remove(PreferenceKeyDef.PLAYER_INFO);
        // Unlike the other writers, commit writes synchronously and returns whether the removal
        // reached storage.
        return editor.commit();
    }
}
