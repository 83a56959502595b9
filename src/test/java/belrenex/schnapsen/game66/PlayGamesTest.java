package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    private static final String NAME = "Ada Lovelace";

    /** The next activity started for a result with the action, passing over others. */
    private static IntentForResult startedForResult(Activity screen, String action) {
        for (IntentForResult started = shadowOf(screen).getNextStartedActivityForResult(); started != null;
                started = shadowOf(screen).getNextStartedActivityForResult()) {
            if (action.equals(started.intent.getAction())) {
                return started;
            }
        }
        throw new AssertionError(action + " was not started");
    }

    private static void answerSignIn(MainActivity menu, Intent result) {
        shadowOf(menu).receiveResult(startedForResult(menu, GoogleSignInClient.ACTION_SIGN_IN).intent, Activity.RESULT_OK, result);
        Table.idle(100);
    }

    private static Intent account() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(NAME, "com.google"))
                .requestExtraScopes(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray());
        return new Intent().putExtra(GoogleSignIn.EXTRA_SIGN_IN_ACCOUNT, account);
    }

    private static void assertButtons(MainActivity menu, int signIn, int signOut) {
        assertEquals(signIn, menu.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(signOut, menu.findViewById(R.id.sign_out_button).getVisibility());
    }

    @Test
    public void signInAndOutOnTheMenu() {
        MainActivity menu = Table.menu();
        answerSignIn(menu, account());
        assertEquals(NAME, PreferencesManager.getInstance().getPlayerName());
        assertButtons(menu, View.GONE, View.VISIBLE);

        menu.findViewById(R.id.sign_out_button).performClick();
        Table.idle(100);
        assertButtons(menu, View.VISIBLE, View.GONE);

        // Sign in again (SignInButton passes on its inner button's clicks), back without an account.
        ((ViewGroup) menu.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        Table.idle(100);
        answerSignIn(menu, new Intent());
        assertEquals("Sign-in was cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesScreenNeedsSignIn() {
        MainActivity menu = Table.menu();
        menu.findViewById(R.id.buttonGameServices).performClick();
        GameServicesActivity services = Robolectric.buildActivity(GameServicesActivity.class,
                Table.nextStarted(menu, GameServicesActivity.class)).setup().get();
        services.findViewById(R.id.btnLeaderboard).performClick();
        assertEquals(services.getString(R.string.leaderboards_not_available), ShadowToast.getTextOfLatestToast());
        services.findViewById(R.id.btnAchievements).performClick();
        assertEquals(services.getString(R.string.achievements_not_available), ShadowToast.getTextOfLatestToast());

        // Signed in on the menu while the screen is open.
        answerSignIn(menu, account());
        services.findViewById(R.id.btnLeaderboard).performClick();
        Table.idle(100);
        IntentForResult board = startedForResult(services, LeaderboardsClient.ACTION_VIEW_LEADERBOARD);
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
        boolean mustFollow = led != null && (Table.layout(table, R.id.remainingCardsLayout).getChildCount() == 0 || hand.isHandClosed());
        View best = null;
        int bestRank = Integer.MIN_VALUE;
        for (int i = 0; i < cards.getChildCount(); i++) {
            Card card = (Card) cards.getChildAt(i).getTag();
            int trumpCost = card.getSuit() == trump ? 20 : 0;
            boolean takes = led != null && (card.isGreaterThen(led) || trumpCost > 0 && led.getSuit() != trump);
            int rank = led == null ? card.getValue() - trumpCost : (takes ? 100 : 0) - card.getValue() - trumpCost;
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
        Table.dealWhere(h -> h.getTrump().getValue() == Deck.JACK && h.getUserHand().stream().mapToInt(Card::getValue).sum() == 48);
    }

    private static void playOut(GameActivity table) {
        while (Table.awaitUserTurn(table)) {
            Table.play(strongCard(table));
        }
        assertTrue(Table.userScore(table) >= 66);
        assertTrue(Table.computerScore(table) < 33);
    }

    @Test
    public void tableUnlocksFirstWinAndFillsTheLeaderboard() {
        answerSignIn(Table.menu(), account());
        GameData.gameOver();
        GameData.setUserGameScore(5);
        strongDeal();
        GameActivity table = Table.startFromMenu();
        assertEquals(NAME, ((TextView) table.findViewById(R.id.userName)).getText().toString());
        playOut(table);
        assertEquals(Collections.singleton(table.getString(R.string.achievement_first_win)), Games.unlockedAchievementIds());
        assertTrue(PreferencesManager.getInstance().isFirstWin());
        assertEquals(7, GameData.getUserGameScore());
        table.findViewById(R.id.menuButton).performClick();

        // The next game (reset by the menu button) lists the score until the first tap on a card.
        strongDeal();
        table = Table.startFromMenu();
        ListView board = table.findViewById(R.id.leaderBoardListView);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(2, board.getAdapter().getCount());
        assertEquals(7, ((GameServicesScore) board.getAdapter().getItem(0)).getScore());
        assertTrue(Table.awaitUserTurn(table));
        View card = strongCard(table);
        card.performClick();
        assertEquals(View.GONE, board.getVisibility());

        // A second first win is not unlocked again.
        Games.clearStandIn();
        answerSignIn(Table.menu(), account());
        card.performClick();
        playOut(table);
        assertTrue(Games.unlockedAchievementIds().isEmpty());
    }
}
