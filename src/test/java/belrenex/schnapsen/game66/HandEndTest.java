/*
 * Four tests cover the end of a hand and of a game. Before each test the game scores are zeroed
 * and gameOver() is called. Two tests play a whole hand through Table and read the score panel,
 * the toast, the stored game count and the activity that follows. One calls the private
 * showHandFinishedDialog directly after setting the hand's scores, earned piles and closed flag by
 * reflection, so each scoring case is checked on its own. The last calls gameOver() on a chain of
 * finished games and follows the stored difficulty from one game to the next.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class HandEndTest {

    private final PreferencesManager preferences = PreferencesManager.getInstance();

    @Before
    public void newGame() {
        GameData.setUserGameScore(0);
        GameData.setComputerGameScore(0);
        GameData.gameOver();
    }

    @Test
    public void handEndShowsPanelAndNextHandDealsAgain() {
        // The deal is redrawn until the user holds at least three trump-suit cards; all later
        // assertions hold for whatever deal passes.
        Table.dealWhere(hand -> hand.getUserHand().stream().filter(c -> c.getSuit() == hand.getTrump().getSuit()).count() >= 3);
        ActivityController<GameActivity> controller = Table.openFromMenu();
        GameActivity table = controller.get();
        long games = preferences.getTotalGameCount();
        int toasts = ShadowToast.shownToastCount();

        Table.playHand(table);
        Table.idle(700);

        int userPoints = GameData.getUserGameScore();
        int computerPoints = GameData.getComputerGameScore();
        // A tie counts as the user's hand, matching the 60:60 case below, which gives the user 1
        // point.
        boolean userWon = Table.userScore(table) >= Table.computerScore(table);
        int won = userWon ? userPoints : computerPoints;
        // The hand's winner earns 1 to 3 game points and the loser earns none.
        assertTrue(won >= 1 && won <= 3 && (userWon ? computerPoints : userPoints) == 0);
        assertEquals(userWon ? "+" + won : "", text(table, R.id.userEarnedScore));
        assertEquals(userWon ? "" : "+" + won, text(table, R.id.computerEarnedScore));
        assertEquals(String.valueOf(Table.userScore(table)), text(table, R.id.userHandScore));
        assertEquals(String.valueOf(Table.computerScore(table)), text(table, R.id.computerHandScore));
        assertEquals(text(table, R.id.userName), text(table, R.id.userName1));
        assertEquals(GameData.getComputerName(), text(table, R.id.computerName1));
        // The panel is slid up by three quarters of the screen height; on a 1920 px screen that is
        // -1440.
        assertEquals(-table.getResources().getDisplayMetrics().heightPixels * 3 / 4, table.findViewById(R.id.dialogContainer).getTranslationY(), 1);
        // After this hand the computer starts, and the new activity's turn field is checked
        // against this at 704.
        assertEquals(Game.Deal.COMPUTER_TURN, GameData.getGameStartTurn());
        assertEquals(games + 1, preferences.getTotalGameCount());
        assertTrue(Table.hand(table).getUserEarnedCards().size() >= 4);
        // Exactly one toast is shown at the hand's end, and it carries first_earn_text.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(table.getString(R.string.first_earn_text), ShadowToast.getTextOfLatestToast());

        table.findViewById(R.id.nextHandButton).performClick();
        Table.idle(1500);
        GameActivity next = controller.get();
        // The next-hand button recreates the activity, so the controller now holds a different
        // instance.
        assertNotSame(table, next);
        assertEquals(Game.Deal.COMPUTER_TURN, Table.<Game.Deal>field(next, "turn"));
        assertEquals(String.valueOf(userPoints), text(next, R.id.userGameScoreText));
        assertEquals(String.valueOf(computerPoints), text(next, R.id.computerGameScoreText));
        // On the new table, only the winner's "+N" is visible and the loser's is invisible, as
        // scaleUpAnimation does for positive and zero points.
        TextView earned = next.findViewById(userWon ? R.id.userEarnedScoreAnimText : R.id.computerEarnedScoreAnimText);
        assertEquals("+" + won, earned.getText().toString());
        assertEquals(View.VISIBLE, earned.getVisibility());
        assertEquals(View.INVISIBLE, next.findViewById(userWon ? R.id.computerEarnedScoreAnimText : R.id.userEarnedScoreAnimText).getVisibility());
        assertTrue(Table.awaitUserTurn(next));
        assertTrue(Table.played(next, R.id.computerPlayedCard) != null);
    }

    @Test
    public void gameOverReturnsToMenuAndBackDropsTheGame() throws Exception {
        GameData.setUserGameScore(2);
        GameData.setComputerGameScore(3);
        GameActivity left = Table.startFromMenu();
        // Back at 2:3 finishes the table and clears both game scores, so that unfinished game is
        // dropped.
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(left.isFinishing());
        assertEquals(0, GameData.getUserGameScore() + GameData.getComputerGameScore());

        startLevel(Difficulty.Level.MEDIUM);
        GameData.setUserGameScore(5);
        GameData.setComputerGameScore(5);
        // At 5:5 any finished hand takes one side to 6 or more, which ends the game.
        ActivityController<GameActivity> controller = Table.openFromMenu();
        GameActivity table = controller.get();
        Table.playHand(table);
        int user = GameData.getUserGameScore();
        int computer = GameData.getComputerGameScore();
        assertTrue(Math.max(user, computer) >= 6);
        assertEquals(table.getString(R.string.new_game), text(table, R.id.nextHandButton));
        assertEquals(View.VISIBLE, table.findViewById(R.id.menuButton).getVisibility());
        assertEquals(View.VISIBLE, table.findViewById(R.id.gameSummaryText).getVisibility());
        assertEquals(table.getString(R.string.game_summary, GameData.getComputerName(), computer, user, text(table, R.id.userName)), text(table, R.id.gameSummaryText));

        table.findViewById(R.id.nextHandButton).performClick();
        assertTrue(table.isFinishing());
        assertEquals(0, GameData.getUserGameScore() + GameData.getComputerGameScore());
        assertEquals(Game.Deal.USER_TURN, GameData.getGameStartTurn());
        // From MEDIUM, a user win moves the level to HARD and a loss moves it to EASY.
        assertEquals(user > computer ? Difficulty.Level.HARD : Difficulty.Level.EASY, preferences.getDifficultyLevel());
        Table.idle(2000);
        // After 2 s the controller still holds the same instance, so new game finished the table
        // instead of recreating it.
        assertSame(table, controller.get());
    }

    @Test
    public void handPointsFollowScoresTricksAndClosing() throws Exception {
        GameActivity table = Table.startFromMenu();
        // Columns are hand scores, whether each side took a trick, closed, then the expected user
        // and computer points. For example, 70:33 gives 1, 70:32 gives 2, and 70:0 with no
        // computer trick gives 3.
        assertPoints(table, 70, 33, true, true, false, 1, 0);
        assertPoints(table, 70, 32, true, true, false, 2, 0);
        assertPoints(table, 70, 0, true, false, false, 3, 0);
        assertPoints(table, 33, 70, true, true, false, 0, 1);
        assertPoints(table, 32, 70, true, true, false, 0, 2);
        assertPoints(table, 0, 70, false, true, false, 0, 3);
        assertPoints(table, 60, 60, true, true, false, 1, 0);
        // With the hand closed and the user short of 66 at 60:30, the computer gets 2.
        assertPoints(table, 60, 30, true, true, true, 0, 2);
        // Closed at 66:0 earns the user only 1, even with no computer trick, unlike the unclosed
        // 70:0 case above, which earns 3.
        assertPoints(table, 66, 0, true, false, true, 1, 0);
    }

    @Test
    public void difficultyMovesWhenAGameIsOver() throws Exception {
        startLevel(Difficulty.Level.EASY);
        // Rows run in order, each starting from the level the previous row left. A win steps up
        // and stays at HARD, a loss steps down to EASY, and when nobody reached 6 the level holds.
        Object[][] games = {
                {2, 6, Difficulty.Level.MEDIUM}, {6, 2, Difficulty.Level.HARD}, {6, 5, Difficulty.Level.HARD},
                {3, 6, Difficulty.Level.MEDIUM}, {0, 6, Difficulty.Level.EASY}, {6, 0, Difficulty.Level.MEDIUM},
                {5, 4, Difficulty.Level.MEDIUM}, {4, 5, Difficulty.Level.MEDIUM}};
        for (Object[] game : games) {
            GameData.setUserGameScore((Integer) game[0]);
            GameData.setComputerGameScore((Integer) game[1]);
            GameData.gameOver();
            assertEquals(game[0] + ":" + game[1], game[2], preferences.getDifficultyLevel());
        }
    }

    /**
     * Sets both the stored preference and GameData's private static field, so the two agree for
     * the test.
     */
    private void startLevel(Difficulty.Level level) throws ReflectiveOperationException {
        preferences.setDifficultyLevel(level);
        Field field = GameData.class.getDeclaredField("difficultyLevel");
        field.setAccessible(true);
        field.set(null, level);
    }

    private static void assertPoints(GameActivity table, int userScore, int computerScore, boolean userTricks, boolean computerTricks,
                                     boolean closed, int userPoints, int computerPoints) throws ReflectiveOperationException {
        set(table, "userScore", userScore);
        set(table, "computerScore", computerScore);
        // Each earned pile is left with at most one card, which only tells whether that side took
        // a trick.
        Hand hand = Table.hand(table);
        hand.getUserEarnedCards().clear();
        hand.getComputerEarnedCards().clear();
        if (userTricks) {
            hand.getUserEarnedCards().add(new Card(Deck.SPADE, 11));
        }
        if (computerTricks) {
            hand.getComputerEarnedCards().add(new Card(Deck.HEART, 11));
        }
        hand.setHandClosed(closed);
        // The game scores are zeroed first, so the values read afterwards are this hand's points
        // alone.
        GameData.setUserGameScore(0);
        GameData.setComputerGameScore(0);
        Method show = GameActivity.class.getDeclaredMethod("showHandFinishedDialog");
        show.setAccessible(true);
        show.invoke(table);
        String game = userScore + ":" + computerScore + (closed ? " closed" : "");
        assertEquals(game, userPoints, GameData.getUserGameScore());
        assertEquals(game, computerPoints, GameData.getComputerGameScore());
        assertEquals(game, userPoints > 0 ? "+" + userPoints : "", text(table, R.id.userEarnedScore));
        assertEquals(game, computerPoints > 0 ? "+" + computerPoints : "", text(table, R.id.computerEarnedScore));
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at fields of the object's own class, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static String text(GameActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }
}
