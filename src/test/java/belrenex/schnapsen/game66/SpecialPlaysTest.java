/*
 * Drives marriages, the trump-nine exchange and closing the deck through GameActivity's table as a
 * player would, using Table to fix the shuffle, open the table from the menu, tap cards and run
 * the main looper. Two setup helpers search shuffle seeds for a deal where a chosen side wins the
 * first trick and a test-specific predicate also holds, so each test begins on the turn right
 * after that trick. Small finders locate cards in the Hand model and their views in hand layouts.
 * The assertions then read scores, the model and views through Table's reflection-based accessors.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Marriages, the trump-nine exchange and closing the deck, played at the table from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPlaysTest {

    /**
     * Matches by suit and value rather than by instance, so cards from any list compare alike; an
     * empty list gives false.
     */
    private static boolean holds(List<Card> cards, int suit, int value) {
        for (Card card : cards) {
            if (card.getSuit() == suit && card.getValue() == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * A suit other than trumps whose king and queen are both held, or -1.
     */
    private static int pairSuit(List<Card> cards, int trump) {
        // Suits run 0 to 3 and the trump suit is skipped, so a trump pair never counts here; when
        // two pairs are held the lowest-numbered suit is returned.
        for (int suit = 0; suit < 4; suit++) {
            if (suit != trump && holds(cards, suit, Deck.KING) && holds(cards, suit, Deck.QUEEN)) {
                return suit;
            }
        }
        return -1;
    }

    /**
     * Each child view carries its Card as its tag, so a card is found by content without knowing
     * its position in the layout; no match fails the test instead of returning null.
     */
    private static View viewOf(GameActivity table, int handId, int suit, int value) {
        RelativeLayout hand = Table.layout(table, handId);
        for (int i = 0; i < hand.getChildCount(); i++) {
            if (new Card(suit, value).isEqualTo((Card) hand.getChildAt(i).getTag())) {
                return hand.getChildAt(i);
            }
        }
        throw new AssertionError("card not in hand");
    }

    /**
     * A card of the user's that loses to the card led: another suit that is not trumps, or a lower
     * card of its suit.
     */
    private static Card losingCard(List<Card> userCards, Card led, int trump) {
        for (Card card : userCards) {
            // && binds tighter than ||, so this reads (another suit and not trumps) or isLowerThen
            // the led card; when one suit is trumps and another is led, any card of the remaining
            // two suits qualifies at once.
            if (card.getSuit() != led.getSuit() && card.getSuit() != trump || card.isLowerThen(led)) {
                return card;
            }
        }
        return null;
    }

    /**
     * The user leads the trump ace, which takes the trick whatever is played, so on return the
     * user has won one trick and leads again.
     */
    private static GameActivity startWithUserWinningFirstTrick(java.util.function.Predicate<Hand> alsoHolds) {
        Table.dealWhere(h -> holds(h.getUserHand(), h.getTrump().getSuit(), Deck.ACE) && alsoHolds.test(h));
        GameActivity table = Table.startFromMenu();
        Table.awaitUserTurn(table);
        // dealWhere resets the seed after testing, so the table deals the same hand the predicate
        // accepted and the ace is surely there.
        Table.play(viewOf(table, R.id.userHandLayout, Table.hand(table).getTrump().getSuit(), Deck.ACE));
        assertTrue(Table.awaitUserTurn(table));
        return table;
    }

    private static GameActivity startWithComputerWinningFirstTrick(java.util.function.Predicate<Hand> alsoHolds) {
        // The deal predicate takes lowestCardWithoutSuit as the computer's first lead; medium
        // difficulty and changeGameStartTurn are set so the table opened next begins with the
        // computer leading, as the turn assertion below expects.
        PreferencesManager.getInstance().setDifficultyLevel(Difficulty.Level.MEDIUM);
        GameData.gameOver();
        GameData.changeGameStartTurn();
        Table.dealWhere(h -> {
            Card lead = h.lowestCardWithoutSuit();
            return lead != null && losingCard(h.getUserHand(), lead, h.getTrump().getSuit()) != null && alsoHolds.test(h);
        });
        GameActivity table = Table.startFromMenu();
        Hand hand = Table.hand(table);
        Table.awaitUserTurn(table);
        // The losing card is picked against the card actually led, not the predicted one.
        Card lose = losingCard(hand.getUserHand(), Table.played(table, R.id.computerPlayedCard), hand.getTrump().getSuit());
        Table.play(viewOf(table, R.id.userHandLayout, lose.getSuit(), lose.getValue()));
        // Two seconds let the trick finish; the turn field must then show the computer winning and
        // leading next.
        Table.idle(2000);
        assertEquals(Game.Deal.COMPUTER_TURN, Table.field(table, "turn"));
        return table;
    }

    @Test
    public void userMarriageScoredAndShown() {
        GameActivity table = startWithUserWinningFirstTrick(h -> pairSuit(h.getUserHand(), h.getTrump().getSuit()) >= 0);
        Hand hand = Table.hand(table);
        int suit = pairSuit(hand.getUserHand(), hand.getTrump().getSuit());
        int before = Table.userScore(table);
        // Leading the queen of a held non-trump pair announces the marriage: 20 points in both the
        // score and the marriagePoint label, with the king's image shown beside it.
        Table.play(viewOf(table, R.id.userHandLayout, suit, Deck.QUEEN));
        assertEquals(before + 20, Table.userScore(table));
        TextView points = table.findViewById(R.id.marriagePoint);
        assertEquals("20", points.getText().toString());
        assertEquals(ImageResourceGenerator.getOpenCardImage(new Card(suit, Deck.KING)),
                shadowOf(((ImageView) table.findViewById(R.id.king)).getDrawable()).getCreatedFromResId());
        // After two seconds the marriage display has been removed from the view tree.
        Table.idle(2000);
        assertNull(table.findViewById(R.id.marriagePoint));
    }

    @Test
    public void computerLeadsItsMarriage() {
        // The predicted first lead must lie outside the pair's suit so the pair is still held when
        // the computer leads after winning.
        GameActivity table = startWithComputerWinningFirstTrick(h -> {
            int suit = pairSuit(h.getComputerHand(), h.getTrump().getSuit());
            return suit >= 0 && h.lowestCardWithoutSuit().getSuit() != suit;
        });
        int before = Table.computerScore(table);
        Table.awaitUserTurn(table);
        Card lead = Table.played(table, R.id.computerPlayedCard);
        // The computer may announce a trump pair instead of the one found, so the points follow
        // the led queen's suit: 40 for trumps, 20 otherwise.
        int points = lead.getSuit() == Table.hand(table).getTrump().getSuit() ? 40 : 20;
        assertEquals(Deck.QUEEN, lead.getValue());
        assertEquals(before + points, Table.computerScore(table));
        assertEquals(String.valueOf(points), ((TextView) table.findViewById(R.id.marriagePoint)).getText().toString());
    }

    @Test
    public void trumpNineExchangedByUserAndComputer() {
        GameActivity table = startWithUserWinningFirstTrick(h -> holds(h.getUserHand(), h.getTrump().getSuit(), Deck.NINE));
        assertExchanged(table, Table.hand(table).getUserHand(), R.id.userHandLayout);

        // A second table is opened from the menu with the computer leading and checked the same
        // way against the computer's hand layout.
        table = startWithComputerWinningFirstTrick(h -> holds(h.getComputerHand(), h.getTrump().getSuit(), Deck.NINE));
        assertExchanged(table, Table.hand(table).getComputerHand(), R.id.computerHandLayout);
    }

    /**
     * No tap is made: the exchange has already happened when the setup helper returns. getTrump()
     * still names the face-up card taken, so it must now be in the hand, while the nine lies at
     * index 0 of the deck and in the first view of the remaining-cards layout.
     */
    private static void assertExchanged(GameActivity table, List<Card> cards, int handId) {
        Hand hand = Table.hand(table);
        int trump = hand.getTrump().getSuit();
        assertTrue(holds(cards, trump, hand.getTrump().getValue()));
        assertFalse(holds(cards, trump, Deck.NINE));
        assertTrue(hand.getTrumpNine().isEqualTo(hand.getDeck().get(0)));
        assertTrue(hand.getTrumpNine().isEqualTo((Card) Table.layout(table, R.id.remainingCardsLayout).getChildAt(0).getTag()));
        assertNotNull(viewOf(table, handId, trump, hand.getTrump().getValue()));
        assertEquals(cards.size(), Table.layout(table, handId).getChildCount());
        assertNotNull(table.findViewById(R.id.trumpNine));
    }

    @Test
    public void closedHandStopsDrawingAndUserMustFollowSuit() {
        Table.dealWhere(h -> holds(h.getUserHand(), h.getTrump().getSuit(), Deck.ACE));
        GameActivity table = Table.startFromMenu();
        Hand hand = Table.hand(table);
        RelativeLayout deck = Table.layout(table, R.id.remainingCardsLayout);
        Table.awaitUserTurn(table);
        // A double tap on the deck before any trick is won must not close the hand.
        deck.performClick();
        deck.performClick();
        assertFalse("no trick won yet", hand.isHandClosed());

        Table.play(viewOf(table, R.id.userHandLayout, hand.getTrump().getSuit(), Deck.ACE));
        Table.awaitUserTurn(table);
        // Taps 1.1 seconds apart fall outside the one-second window and count as two single taps.
        deck.performClick();
        Table.idle(1100);
        deck.performClick();
        assertFalse("taps more than a second apart", hand.isHandClosed());
        // Waiting again keeps the next pair from joining the earlier tap.
        Table.idle(1100);
        deck.performClick();
        deck.performClick();
        assertTrue(hand.isHandClosed());
        assertEquals(ImageResourceGenerator.getHandClosedImage(hand.getTrump()),
                shadowOf(((ImageView) deck.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(table.getString(R.string.hand_close_message), ShadowToast.getTextOfLatestToast());

        // A closed deck draws no more cards, so this view count must hold after every trick.
        int deckViews = deck.getChildCount();
        boolean refused = false;
        while (Table.awaitUserTurn(table)) {
            Card led = Table.played(table, R.id.computerPlayedCard);
            RelativeLayout userHand = Table.layout(table, R.id.userHandLayout);
            // led is null when the user leads, which skips the check; on a computer lead each card
            // that breaks the follow-suit rule is tapped and must stay lowered.
            for (int i = 0; led != null && i < userHand.getChildCount(); i++) {
                Card card = (Card) userHand.getChildAt(i).getTag();
                if (!hand.hasUserGotCardWithSameSuitAsComputerCard(led, card)) {
                    userHand.getChildAt(i).performClick();
                    assertFalse(card.isCardRaised());
                    refused = true;
                }
            }
            // playableCard sees the closed hand and picks an allowed card; 2.5 seconds let the
            // trick and its aftermath finish.
            Table.play(Table.playableCard(table));
            Table.idle(2500);
            assertEquals(deckViews, deck.getChildCount());
        }
        // The deal must have offered at least one refused card, or the follow-suit rule was never
        // exercised.
        assertTrue(refused);
    }
}
