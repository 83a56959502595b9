package belrenex.schnapsen.game66;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import belrenex.schnapsen.game66.Difficulty.Level;

/**
 * Wraps the "game_preferences" SharedPreferences. The storage is static and is set only by the
 * Context constructor. Instances from getInstance() work only after that constructor has run once,
 * or every access fails on a null gamePreferences.
 */
public class PreferencesManager {

    private static SharedPreferences gamePreferences;
    private static final Gson gson = new Gson();
    private static final PreferencesManager instance = new PreferencesManager();

    public PreferencesManager(Context context) {
        // Each call replaces the storage shared by all instances.
        gamePreferences = context.getSharedPreferences("game_preferences", Context.MODE_PRIVATE);
    }

    private PreferencesManager() {
    }

    public static PreferencesManager getInstance() {
        return instance;
    }

    public boolean isSoundEnabled() {
        // Sound defaults to on until the user changes it.
        return gamePreferences.getBoolean("sound_option", true);
    }

    public void setSoundEnabled(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("sound_option", status);
        editor.apply();
    }

    public void setSleepMode(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("sleep_mode", status);
        editor.apply();
    }

    public boolean isSleepModeEnabled() {
        // Sleep mode also defaults to on.
        return gamePreferences.getBoolean("sleep_mode", true);
    }

    public void setPlayerName(String name) {
        Editor editor = gamePreferences.edit();
        editor.putString("user_name", name);
        editor.apply();
    }

    public String getPlayerName() {
        return gamePreferences.getString("user_name", "Ben");
    }

    public boolean getCardPlayStyleAsClick() {
        // true means tapping plays a card, false means dragging. Tapping is the default.
        return gamePreferences.getBoolean("playing_style", true);
    }

    public void setCardPlayStyleAsClick(boolean status) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("playing_style", status);
        editor.apply();
    }

    void setHandCloseTextReadState(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("close_hand", state);
        editor.apply();
    }

    boolean isHandCloseMessageRead() {
        return gamePreferences.getBoolean("close_hand", false);
    }

    void setFirstEarn(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("first_earn", state);
        editor.apply();
    }

    public boolean isFirstEarnHappened() {
        return gamePreferences.getBoolean("first_earn", false);
    }

    public Level getDifficultyLevel() {
        // Stores the enum name. An unknown stored string makes valueOf throw
        // IllegalArgumentException. MEDIUM applies only when nothing is stored.
        return Level.valueOf(gamePreferences.getString("difficulty", Level.MEDIUM.name()));
    }

    public void setDifficultyLevel(Level level) {
        Editor editor = gamePreferences.edit();
        editor.putString("difficulty", level.name());
        editor.apply();
    }

    public void setPlayServicesLoginAutoLoginState(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("auto_state", state);
        editor.apply();
    }

    public boolean getPlayServicesAutoLoginState() {
        return gamePreferences.getBoolean("auto_state", true);
    }

    boolean getPerfectWin() {
        return gamePreferences.getBoolean("perfect_win", false);
    }

    void setPerfectWin(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("perfect_win", state);
        editor.apply();
    }

    boolean isFirstWin() {
        return gamePreferences.getBoolean("first_win", false);
    }

    void setFirstWin(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("first_win", state);
        editor.apply();
    }

    boolean getClosedHandWinning() {
        return gamePreferences.getBoolean("closes_hand_winning", false);
    }

    void setClosedHandWinning(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("closes_hand_winning", state);
        editor.apply();
    }

    boolean getWinThreeGamesInARow() {
        return gamePreferences.getBoolean("win_three_games_in_a_row", false);
    }

    void setWinThreeGamesInARow(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("win_three_games_in_a_row", state);
        editor.apply();
    }

    /**
     * Adds one per call, for example 2 becomes 3. The read and write are separate steps. apply()
     * updates the in-memory value at once and writes to disk later.
     */
    void setSequentialWinCount() {
        Editor editor = gamePreferences.edit();
        int count = getSequentialWinCount();
        count += 1;
        editor.putInt("sequential_win_count", count);
        editor.apply();
    }

    int getSequentialWinCount() {
        return gamePreferences.getInt("sequential_win_count", 0);
    }

    int getOfflineWinCount() {
        return gamePreferences.getInt("offline_win_count", 0);
    }

    /**
     * null increments the counter, and any non-null value resets it to 0. For example,
     * setOfflineWinCount(5) stores 0.
     */
    void setOfflineWinCount(Integer state) {
        Editor editor = gamePreferences.edit();
        if (state == null) {
            int count = getOfflineWinCount();
            count += 1;
            editor.putInt("offline_win_count", count);
        } else {
            editor.putInt("offline_win_count", 0);
        }
        editor.apply();
    }

    String getFcmToken() {
        // null until a token has been received.
        return gamePreferences.getString("fcm_token", null);
    }

    void setFcmToken(String state) {
        Editor editor = gamePreferences.edit();
        editor.putString("fcm_token", state);
        editor.apply();
    }

    long getTotalGameCount() {
        return gamePreferences.getLong("total_game_count", 0L);
    }

    void setTotalGameCount(long state) {
        Editor editor = gamePreferences.edit();
        editor.putLong("total_game_count", state);
        editor.apply();
    }

    public boolean getNotificationAlarmScheduled() {
        return gamePreferences.getBoolean("notification_alarm", false);
    }

    public void setNotificationAlarmScheduled(boolean state) {
        Editor editor = gamePreferences.edit();
        editor.putBoolean("notification_alarm", state);
        editor.apply();
    }

    public int getNotificationPeriod() {
        return gamePreferences.getInt("notification_period", 3);
    }

    public void setNotificationPeriod(int period) {
        Editor editor = gamePreferences.edit();
        editor.putInt("notification_period", period);
        editor.apply();
    }

    /**
     * Unlike the other setters, this writes synchronously and reports whether the write succeeded.
     */
    boolean removePlayerInfo() {
        Editor editor = gamePreferences.edit();
        editor.remove("current_player_info");
        return editor.commit();
    }
}
