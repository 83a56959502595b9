/*
 * Drives the game table and its Hand through Robolectric to check how tricks are played, won,
 * scored and followed by draws. The first test taps one card twice, once to raise it and once to
 * play it. It then waits for the computer's answer and checks scores, hand sizes and the deck. The
 * second test plays whole hands at every difficulty level with each side leading first, working
 * out each trick's winner from suits and trump and comparing it with the table's scores, turn and
 * deck. The third test calls Movement.onComputerMove directly on hands built for each level. Table
 * helpers start the activity, let time pass and read its layouts and fields.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandPlayTest {

    @Test
    public void userLeadsByTappingAndComputerAnswers() {
        // A fresh table deals six cards to each side and leaves twelve in the deck, 6 + 6 + 12 =
        // 24 cards.
        GameActivity table = Table.startFromMenu();
        Hand hand = Table.hand(table);
        RelativeLayout userHand = Table.layout(table, R.id.userHandLayout);
        RelativeLayout deck = Table.layout(table, R.id.remainingCardsLayout);
        assertEquals(6, userHand.getChildCount());
        assertEquals(6, Table.layout(table, R.id.computerHandLayout).getChildCount());
        assertEquals(12, deck.getChildCount());

        // The test relies on the user moving first in a fresh game, so the computer's card is only
        // read after the user has played.
        assertTrue(Table.awaitUserTurn(table));
        View cardView = userHand.getChildAt(0);
        Card card = (Card) cardView.getTag();
        // The first tap only raises the card, so nothing is on the user's played-card spot yet.
        cardView.performClick();
        assertTrue(card.isCardRaised());
        assertNull(Table.played(table, R.id.userPlayedCard));
        // A second tap on the raised card plays it, and the wait gives the computer's answer time
        // to appear.
        cardView.performClick();
        Table.idle(1500);
        assertTrue(card.isEqualTo(Table.played(table, R.id.userPlayedCard)));
        Card answer = Table.played(table, R.id.computerPlayedCard);
        assertNotNull(answer);

        // A further wait lets the trick be settled, scored and followed by the draw.
        Table.idle(2500);
        int points = card.getValue() + answer.getValue();
        // Same suit: the higher value takes. Different suits: the user, who led, takes unless the
        // computer answered with a trump. For example, a non-trump lead answered by a trump goes
        // to the computer, and the trick's points are the two cards' values added.
        boolean userWins = card.getSuit() == answer.getSuit() ? card.getValue() > answer.getValue() : answer.getSuit() != hand.getTrump().getSuit();
        assertEquals(userWins ? points : 0, Table.userScore(table));
        assertEquals(userWins ? 0 : points, Table.computerScore(table));
        // The winner and the loser each drew one card, so both hands are back at six and the deck
        // went from 12 to 10.
        assertEquals(6, userHand.getChildCount());
        assertEquals(6, hand.getComputerHand().size());
        assertEquals(10, deck.getChildCount());
        assertEquals(10, hand.getDeck().size());
    }

    /**
     * Whole hands at each level with either side leading first: every trick is answered, goes to
     * the higher card of the suit led or to a trump (else to the leader), its points go to the
     * winner, both draw while the deck lasts, and the winner leads the next one.
     */
    @Test
    public void wholeHandsAtEachLevel() {
        // Every level is combined with every Deal value, so each level is played once with each
        // side leading the first trick.
        for (Difficulty.Level level : Difficulty.Level.values()) {
            for (Game.Deal first : Game.Deal.values()) {
                PreferencesManager.getInstance().setDifficultyLevel(level);
                // gameOver is called before each start; for COMPUTER_TURN the start turn is
                // switched once, so the computer leads first.
                GameData.gameOver();
                if (first == Game.Deal.COMPUTER_TURN) {
                    GameData.changeGameStartTurn();
                }
                GameActivity table = Table.startFromMenu();
                Hand hand = Table.hand(table);
                int tricks = 0;
                // Each pass plays one user card, either as a lead or as an answer to the
                // computer's lead.
                while (Table.awaitUserTurn(table)) {
                    // The turn read before the user plays tells who leads this trick, and this
                    // decides a trick where neither card follows the other's suit.
                    Game.Deal leader = Table.field(table, "turn");
                    int deckBefore = hand.getDeck().size();
                    View cardView = Table.playableCard(table);
                    Card user = (Card) cardView.getTag();
                    // A card already on the computer's spot means the computer led and the user is
                    // answering it.
                    Card led = Table.played(table, R.id.computerPlayedCard);
                    Table.play(cardView);
                    // Scores are taken after the user's card but before the waits, so the
                    // differences checked below hold this trick's points plus any marriage.
                    int userBefore = Table.userScore(table);
                    int computerBefore = Table.computerScore(table);
                    // The hand can end on this play, and then there is no answer or draw left to
                    // check.
                    if (Table.isHandOver(table)) {
                        break;
                    }
                    Table.idle(1000);
                    // When the user answered, the computer's card is the one it led; otherwise its
                    // answer only appears after the wait.
                    Card computer = led != null ? led : Table.played(table, R.id.computerPlayedCard);
                    assertNotNull(level + ": the computer answers", computer);
                    Table.idle(1500);
                    // Same suit: the higher value takes. Otherwise the user takes with a trump, or
                    // with its own lead when the computer did not trump. For example, a user lead
                    // answered by a non-trump of another suit goes to the user.
                    boolean userWins = user.getSuit() == computer.getSuit() ? user.getValue() > computer.getValue()
                            : user.getSuit() == hand.getTrump().getSuit() || computer.getSuit() != hand.getTrump().getSuit() && leader == Game.Deal.USER_TURN;
                    int points = user.getValue() + computer.getValue();
                    // Beyond the trick's points only a marriage (20 or 40) announced meanwhile may count.
                    assertTrue(Arrays.asList(0, 20, 40).contains(Table.userScore(table) - userBefore - (userWins ? points : 0)));
                    assertTrue(Arrays.asList(0, 20, 40).contains(Table.computerScore(table) - computerBefore - (userWins ? 0 : points)));
                    // The winner of the trick leads the next one.
                    assertEquals(userWins ? Game.Deal.USER_TURN : Game.Deal.COMPUTER_TURN, Table.field(table, "turn"));
                    if (!Table.isHandOver(table)) {
                        // While the deck lasts each side draws one card. Math.max keeps an empty
                        // deck at 0: 2 becomes 0, and 0 stays 0.
                        assertEquals(Math.max(0, deckBefore - 2), hand.getDeck().size());
                    }
                    tricks++;
                }
                // The loop ends only when the user gets no turn, which must mean the hand is over.
                // That needs at least one trick played, and either 66 reached or the user's cards
                // used up.
                assertTrue(Table.isHandOver(table));
                assertTrue(tricks > 0);
                assertTrue(Table.userScore(table) >= 66 || Table.computerScore(table) >= 66 || hand.getUserHand().isEmpty());
            }
        }
    }

    /**
     * The computer's choices: each level answers every lead, including HARD while the deck lasts
     * when it can neither beat nor trump the card led; MEDIUM and HARD lead a marriage after a
     * trick won, EASY leads its lowest card.
     */
    @Test
    public void computerChoicesAtEachLevel() {
        // The Hand is used only for its trump. Adding 1, 2 and 3 modulo 4 gives the three other
        // suits, all different from the trump and from each other.
        Hand hand = new Hand();
        int trump = hand.getTrump().getSuit();
        int other = (trump + 1) % 4;
        int third = (trump + 2) % 4;
        for (Difficulty.Level level : Difficulty.Level.values()) {
            PreferencesManager.getInstance().setDifficultyLevel(level);
            // A new Movement is built after each level is set, so each level's choices are tested
            // separately.
            Movement movement = new Movement();

            set(hand.getComputerHand(), new Card(third, Deck.ACE), new Card(third, Deck.NINE), new Card(other, Deck.ACE));
            // Against a king of the other suit, only the ace of that suit beats it; the third-suit
            // cards cannot.
            assertTrue(level + " beats the card led", new Card(other, Deck.ACE).isEqualTo(movement.onComputerMove(hand, new Card(other, Deck.KING))));
            // The card led is from the fourth suit, which the computer neither holds nor can
            // trump, so it throws its lowest card, the third-suit nine.
            assertTrue(level + " throws its lowest", new Card(third, Deck.NINE).isEqualTo(movement.onComputerMove(hand, new Card((trump + 3) % 4, Deck.JACK))));
            set(hand.getComputerHand(), new Card(trump, Deck.JACK), new Card(third, Deck.KING));
            // The computer holds no card of the ten's suit, so it takes with its trump jack.
            assertTrue(level + " trumps a ten", new Card(trump, Deck.JACK).isEqualTo(movement.onComputerMove(hand, new Card(other, Deck.TEN))));

            set(hand.getComputerHand(), new Card(other, Deck.NINE), new Card(third, Deck.QUEEN), new Card(third, Deck.KING));
            // One earned card counts as a trick won, which opens a marriage lead. It is cleared
            // right after so the next level starts with no trick won.
            hand.getComputerEarnedCards().add(new Card(other, Deck.JACK));
            Card lead = movement.onComputerMove(hand, null);
            hand.getComputerEarnedCards().clear();
            // EASY leads its lowest card, the nine; MEDIUM and HARD lead the queen of the
            // third-suit king and queen.
            assertTrue(level + " leads", (level == Difficulty.Level.EASY ? new Card(other, Deck.NINE) : new Card(third, Deck.QUEEN)).isEqualTo(lead));
        }
    }

    /**
     * Replaces the contents of the given list in place instead of swapping the list, so Hand's
     * methods see the new cards.
     */
    private static void set(List<Card> cards, Card... newCards) {
        cards.clear();
        cards.addAll(Arrays.asList(newCards));
    }
}
