/*
 * Records named analytics events for game starts, wins, losses and menu taps through one
 * FirebaseAnalytics instance held in a static field. setupHelper must run before any logging
 * method, because each one calls logEvent on that field and passes no parameters bundle.
 */
package belrenex.schnapsen.game66.utils.helpers;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Later calls replace the stored instance, and every logging method then uses whichever one
     * was set last.
     */
    public static void setupHelper(FirebaseAnalytics firebaseAnalytics) {
        FirebaseAnalyticsHelper.firebaseAnalytics = firebaseAnalytics;
    }

    public static void startSingleGame() {
        firebaseAnalytics.logEvent("START_SINGLE_GAME", null);
    }

    public static void startOnlineGame() {
        firebaseAnalytics.logEvent("START_ONLINE_GAME", null);
    }

    public static void winner() {
        firebaseAnalytics.logEvent("WIN", null);
    }

    public static void loser() {
        firebaseAnalytics.logEvent("LOST", null);
    }

    public static void clickSettings() {
        firebaseAnalytics.logEvent("CLICK_SETTINGS", null);
    }

    public static void leaderBoardClicked() {
        firebaseAnalytics.logEvent("CLICK_LEADERBOARD", null);
    }

    public static void helpClicked() {
        firebaseAnalytics.logEvent("CLICK_HELP", null);
    }

    public static void otherAppsClicked() {
        firebaseAnalytics.logEvent("CLICK_OTHERS", null);
    }
}
