/*
 * Checks Google Play Games sign-in on the menu, the game services screen, the first-win
 * achievement, the leaderboard after a win and the leaderboard list with offline wins. Sign-in is
 * answered by finding the sign-in intent the menu started and sending a result back with an
 * account, or with none. A chosen deal and a greedy card choice let a whole game be won at the
 * easy level. The leaderboard test fills a board with scores from several accounts, then lists
 * ranks and submits a score through PlayServicesHelper using a client that always reports
 * connected.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    /**
     * The display name of the signed-in account, checked in preferences and on the table.
     */
    private static final String NAME = "Ada Lovelace";

    /** The next activity started for a result with the action, passing over others. */
    private static IntentForResult startedForResult(Activity screen, String action) {
        // Takes started-for-result intents off the queue one by one until the action matches; any
        // intents skipped are used up.
        for (IntentForResult started = shadowOf(screen).getNextStartedActivityForResult(); started != null;
                started = shadowOf(screen).getNextStartedActivityForResult()) {
            if (action.equals(started.intent.getAction())) {
                return started;
            }
        }
        // The queue ran out without the action.
        throw new AssertionError(action + " was not started");
    }

    /** The sign-in button (SignInButton passes on its inner button's clicks), then the screen's answer. */
    private static void answerSignIn(MainActivity menu, Intent result) {
        ((ViewGroup) menu.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        // The wait lets the click handler start the sign-in screen before its intent is looked up.
        Table.idle(100);
        // The result is always RESULT_OK; an account extra means success, and an empty intent
        // means no account.
        shadowOf(menu).receiveResult(startedForResult(menu, GoogleSignInClient.ACTION_SIGN_IN).intent, Activity.RESULT_OK, result);
        Table.idle(100);
    }

    private static Intent account() {
        return new Intent().putExtra(GoogleSignIn.EXTRA_SIGN_IN_ACCOUNT, account(NAME));
    }

    private static GoogleSignInAccount account(String name) {
        // The games scopes are added so the account carries the scopes a games sign-in asks for.
        return GoogleSignInAccount.fromAccount(new Account(name, "com.google"))
                .requestExtraScopes(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray());
    }

    private static void assertButtons(MainActivity menu, int signIn, int signOut) {
        assertEquals(signIn, menu.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(signOut, menu.findViewById(R.id.sign_out_button).getVisibility());
    }

    @Test
    public void signInAndOutOnTheMenu() {
        MainActivity menu = Table.menu();
        // Opening the menu without an account shows the sign-in status code and message in a
        // toast.
        assertEquals("4: Sign-in required", ShadowToast.getTextOfLatestToast());
        answerSignIn(menu, account());
        // After sign-in the name is stored and only the sign-out button shows.
        assertEquals(NAME, PreferencesManager.getInstance().getPlayerName());
        assertButtons(menu, View.GONE, View.VISIBLE);

        menu.findViewById(R.id.sign_out_button).performClick();
        Table.idle(100);
        assertButtons(menu, View.VISIBLE, View.GONE);

        // Sign in again, back without an account.
        answerSignIn(menu, new Intent());
        // An OK result without an account counts as cancelled.
        assertEquals("Sign-in was cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesScreenNeedsSignIn() {
        MainActivity menu = Table.menu();
        menu.findViewById(R.id.buttonGameServices).performClick();
        // The services screen is built from the intent the menu started.
        GameServicesActivity services = Robolectric.buildActivity(GameServicesActivity.class,
                Table.nextStarted(menu, GameServicesActivity.class)).setup().get();
        services.findViewById(R.id.btnLeaderboard).performClick();
        // Without sign-in, both buttons only show a toast.
        assertEquals(services.getString(R.string.leaderboards_not_available), ShadowToast.getTextOfLatestToast());
        services.findViewById(R.id.btnAchievements).performClick();
        assertEquals(services.getString(R.string.achievements_not_available), ShadowToast.getTextOfLatestToast());

        // Signed in on the menu while the screen is open.
        answerSignIn(menu, account());
        services.findViewById(R.id.btnLeaderboard).performClick();
        Table.idle(100);
        IntentForResult board = startedForResult(services, LeaderboardsClient.ACTION_VIEW_LEADERBOARD);
        // The leaderboard intent carries the best-players board id and request code 4004;
        // achievements use 4003.
        assertEquals(services.getString(R.string.leaderboard_best_players), board.intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
        assertEquals(4004, board.requestCode);
        services.findViewById(R.id.btnAchievements).performClick();
        Table.idle(100);
        assertEquals(4003, startedForResult(services, AchievementsClient.ACTION_VIEW_ACHIEVEMENTS).requestCode);
    }

    /** Leads the highest non-trump; answers with the cheapest card that takes, else the cheapest. */
    private static View strongCard(GameActivity table) {
        RelativeLayout cards = Table.layout(table, R.id.userHandLayout);
        Card led = Table.played(table, R.id.computerPlayedCard);
        Hand hand = Table.hand(table);
        int trump = hand.getTrump().getSuit();
        // The user must follow only when answering and the deck is empty or closed.
        boolean mustFollow = led != null && (Table.layout(table, R.id.remainingCardsLayout).getChildCount() == 0 || hand.isHandClosed());
        View best = null;
        int bestRank = Integer.MIN_VALUE;
        for (int i = 0; i < cards.getChildCount(); i++) {
            Card card = (Card) cards.getChildAt(i).getTag();
            // Counting a trump as 20 cheaper keeps trumps in hand when other cards serve.
            int trumpCost = card.getSuit() == trump ? 20 : 0;
            // A card takes when isGreaterThen says it beats the lead, or when it is a trump
            // against a non-trump lead.
            boolean takes = led != null && (card.isGreaterThen(led) || trumpCost > 0 && led.getSuit() != trump);
            // Leading, rank is value minus the trump cost, so the highest non-trump wins.
            // Answering, taking adds 100 before the value and trump cost are subtracted, so the
            // cheapest card that takes beats any card that does not, and with no taker the
            // cheapest card is chosen.
            int rank = led == null ? card.getValue() - trumpCost : (takes ? 100 : 0) - card.getValue() - trumpCost;
            // When following is required, only cards that the rule check allows are ranked;
            // strictly greater keeps the first card on ties.
            if (rank > bestRank && (!mustFollow || hand.hasUserGotCardWithSameSuitAsComputerCard(led, card))) {
                bestRank = rank;
                best = cards.getChildAt(i);
            }
        }
        return best;
    }

    /** Found by search: a deal the user wins 74 to 32 at the easy level. */
    private static void strongDeal() {
        PreferencesManager.getInstance().setDifficultyLevel(Difficulty.Level.EASY);
        // dealWhere picks a deal with a trump jack and a user hand whose values add up to 48.
        Table.dealWhere(h -> h.getTrump().getValue() == Deck.JACK && h.getUserHand().stream().mapToInt(Card::getValue).sum() == 48);
    }

    private static void playOut(GameActivity table) {
        // Plays the chosen card on each of the user's turns until the hand ends.
        while (Table.awaitUserTurn(table)) {
            Table.play(strongCard(table));
        }
        assertTrue(Table.userScore(table) >= 66);
        // A win with the computer under 33 is expected, and with it a two-point gain in game
        // score.
        assertTrue(Table.computerScore(table) < 33);
    }

    @Test
    public void tableUnlocksFirstWinAndFillsTheLeaderboard() {
        answerSignIn(Table.menu(), account());
        GameData.gameOver();
        // The game score starts at 5, and the win in this game brings it to 7.
        GameData.setUserGameScore(5);
        strongDeal();
        GameActivity table = Table.startFromMenu();
        assertEquals(NAME, ((TextView) table.findViewById(R.id.userName)).getText().toString());
        playOut(table);
        // Only the first-win achievement is unlocked.
        assertEquals(Collections.singleton(table.getString(R.string.achievement_first_win)), Games.unlockedAchievementIds());
        assertTrue(PreferencesManager.getInstance().isFirstWin());
        assertEquals(7, GameData.getUserGameScore());
        // The menu button resets the game, which is what makes the next start a new game.
        table.findViewById(R.id.menuButton).performClick();

        // The next game (reset by the menu button) lists the score until the first tap on a card.
        strongDeal();
        table = Table.startFromMenu();
        ListView board = table.findViewById(R.id.leaderBoardListView);
        assertEquals(View.VISIBLE, board.getVisibility());
        // The board lists two entries, and the first shows the score 7 reached above.
        assertEquals(2, board.getAdapter().getCount());
        assertEquals(7, ((GameServicesScore) board.getAdapter().getItem(0)).getScore());
        assertTrue(Table.awaitUserTurn(table));
        View card = strongCard(table);
        // The first tap raises the card and hides the board.
        card.performClick();
        assertEquals(View.GONE, board.getVisibility());

        // A second first win is not unlocked again.
        Games.clearStandIn();
        answerSignIn(Table.menu(), account());
        // A second tap plays the card raised above.
        card.performClick();
        playOut(table);
        assertTrue(Games.unlockedAchievementIds().isEmpty());
    }

    @Test
    public void legacyLeaderboardListsTopAndOwnScoresAndAddsOfflineWins() {
        Context app = RuntimeEnvironment.getApplication();
        String board = app.getString(R.string.leaderboard_best_players);
        // Together with the user's 40, the eight scores rank 90, 80, 70, 60, 50, 40, 30, 20, so
        // the user is sixth.
        long[] others = {90, 80, 70, 60, 50, 30, 20};
        for (int i = 0; i < others.length; i++) {
            Games.getLeaderboardsClient(app, account("Player " + i)).submitScoreImmediate(board, others[i]);
        }
        Games.getLeaderboardsClient(app, account(NAME)).submitScoreImmediate(board, 40);
        answerSignIn(Table.menu(), account());
        GoogleApiClient client = new ConnectedClient();

        // Scores load asynchronously; the wait lets the list fill before it is read.
        PlayServicesHelper.getInstance().getScores(client);
        Table.idle(100);
        StringBuilder ranks = new StringBuilder();
        for (GameServicesScore score : PlayServicesHelper.getInstance().getScores()) {
            ranks.append(score.isDotState() ? "." : String.valueOf(score.getRank()));
        }
        // The list shows the top three, then a dot entry, then ranks 5 to 7 around the user's rank
        // 6.
        assertEquals("123.567", ranks.toString());

        // Two wins offline, then a win online: 40 + 2 + 1.
        PreferencesManager.getInstance().setOfflineWinCount(null);
        PreferencesManager.getInstance().setOfflineWinCount(null);
        GameData.setUserGameScore(6);
        // Submitting adds the offline wins and the online win to the stored 40 and resets the
        // offline count to 0.
        PlayServicesHelper.getInstance().submitScoreToLeaderBoard(client);
        Table.idle(100);
        // A player-centred query for one score reads back the user's own raw score.
        assertEquals(43, Games.getLeaderboardsClient(app, account(NAME)).loadPlayerCenteredScores(board,
                0, 0, 1, false).getResult().get().getScores().get(0).getRawScore());
        assertEquals(0, PreferencesManager.getInstance().getOfflineWinCount());
    }

    /** A client that counts as connected, as the legacy leaderboard calls need. */
    private static final class ConnectedClient extends GoogleApiClient {
        @Override public boolean hasConnectedApi(Api<?> api) { return true; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public void connect() { }
        @Override public ConnectionResult blockingConnect() { return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public void disconnect() { }
        @Override public void reconnect() { }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        @Override public boolean isConnected() { return true; }
        @Override public boolean isConnecting() { return false; }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) { return false; }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return false; }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }
}
