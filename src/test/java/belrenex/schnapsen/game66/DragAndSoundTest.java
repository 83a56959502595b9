/*
 * Both tests open the table from the menu and wait for the user's turn. Before each test, the game
 * scores are zeroed and GameData.gameOver() is called, so each test starts a fresh game. The drag
 * test turns click-to-play off and drives a card with raw touch events: first to a point off the
 * green area, then into it. It checks where the card ends up and when the computer's reply
 * appears. The sound test flips the table's sound box and checks both the stored setting and
 * whether a media player was made for the next card.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragAndSoundTest {

    private final PreferencesManager preferences = PreferencesManager.getInstance();

    @Before
    public void userLeads() {
        GameData.setUserGameScore(0);
        GameData.setComputerGameScore(0);
        GameData.gameOver();
    }

    @Test
    public void cardDraggedOntoTheGreenAreaIsPlayedAndOneDroppedElsewhereReturns() {
        // With click-to-play off, cards are moved by touch, which the drag helper below produces.
        preferences.setCardPlayStyleAsClick(false);
        GameActivity table = Table.startFromMenu();
        assertTrue(Table.awaitUserTurn(table));
        RelativeLayout hand = Table.layout(table, R.id.userHandLayout);
        View card = hand.getChildAt(0);
        float x = card.getX();
        float y = card.getY();

        // This drop point is asserted to count as outside the green area. After 3000 ms the card
        // must be back within 1 px of where it started, and every hand card must be enabled again.
        drag(card, 300, 400);
        Table.idle(3000);
        assertEquals(x, card.getX(), 1);
        assertEquals(y, card.getY(), 1);
        for (int i = 0; i < hand.getChildCount(); i++) {
            assertTrue(hand.getChildAt(i).isEnabled());
        }

        Rect green = Table.field(table, "greenAreaRect");
        // The drop point is half a card height below the green rect's center; the assertions that
        // follow require this to count as a play.
        drag(card, green.centerX(), green.centerY() + card.getHeight() / 2);
        // After 100 ms the card already sits in the user's slot and is gone from the hand (index
        // -1), while the computer's slot is still empty; 1200 ms later the computer has answered.
        Table.idle(100);
        assertSame(card.getTag(), Table.played(table, R.id.userPlayedCard));
        assertEquals(-1, hand.indexOfChild(card));
        assertNull(Table.played(table, R.id.computerPlayedCard));
        Table.idle(1200);
        assertNotNull(Table.played(table, R.id.computerPlayedCard));
    }

    @Test
    public void soundBoxSwitchesTheMoveSounds() {
        preferences.setSoundEnabled(true);
        GameActivity table = Table.startFromMenu();
        assertTrue(Table.awaitUserTurn(table));
        CheckBox sound = table.findViewById(R.id.checkSound);
        RelativeLayout hand = Table.layout(table, R.id.userHandLayout);
        assertTrue(sound.isChecked());

        // A click both toggles the box and writes the preference, as the next assertion checks.
        sound.performClick();
        assertFalse(preferences.isSoundEnabled());
        tap(hand.getChildAt(0));
        // Sound off: playing a move leaves the activity's mediaPlayer field null. With sound back
        // on, the next tap must create one.
        assertNull(Table.field(table, "mediaPlayer"));

        sound.performClick();
        assertTrue(preferences.isSoundEnabled());
        tap(hand.getChildAt(1));
        assertNotNull(Table.field(table, "mediaPlayer"));
    }

    private static void tap(View card) {
        card.performClick();
        // 300 ms is the length of AnimationHelper's card moves, so the tapped card's move has
        // finished.
        Table.idle(300);
    }

    /**
     * Presses the card where it lies, moves it to the point and lets go there.
     */
    private static void drag(View card, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // Presses at the card's center, computed from getX/getY, which are relative to the card's
        // parent.
        touch(card, down, MotionEvent.ACTION_DOWN, card.getX() + card.getWidth() / 2f, card.getY() + card.getHeight() / 2f);
        Table.idle(100);
        touch(card, down, MotionEvent.ACTION_MOVE, toX, toY);
        Table.idle(100);
        touch(card, down, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void touch(View card, long down, int action, float x, float y) {
        // All three events share one down time, so the view sees a single gesture; metaState is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        card.dispatchTouchEvent(event);
        // The event goes back to the pool only after dispatch has finished with it.
        event.recycle();
    }
}
