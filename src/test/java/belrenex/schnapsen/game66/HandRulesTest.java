/*
 * Checks Hand's rules directly, without Android. Each test starts from a newly dealt Hand whose
 * trump fixes the other suits used. The tests overwrite the user's or computer's cards with set,
 * then call the checks for drawing, marriages, the trump nine and the cards allowed in answer to a
 * lead.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hand's dealing, drawing and the checks behind marriages, the trump nine and following suit.
 */
public class HandRulesTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own freshly dealt
     * Hand.
     */
    private final Hand hand = new Hand();
    private final int trump = hand.getTrump().getSuit();
    /**
     * other and third are the trump suit plus 1 and plus 2 modulo 4, so they differ from the trump
     * and from each other.
     */
    private final int other = (trump + 1) % 4;
    private final int third = (trump + 2) % 4;

    private static void set(List<Card> cards, Card... newCards) {
        cards.clear();
        cards.addAll(Arrays.asList(newCards));
    }

    @Test
    public void dealAndDraw() {
        assertEquals(6, hand.getUserHand().size());
        assertEquals(6, hand.getComputerHand().size());
        assertEquals(12, hand.getDeck().size());
        // The trump card is the one at index 0 of the deck, the last card that would be drawn.
        assertTrue(hand.getTrump().isEqualTo(hand.getDeck().get(0)));
        Set<String> cards = new HashSet<>();
        List<Card> all = new ArrayList<>(hand.getUserHand());
        all.addAll(hand.getComputerHand());
        all.addAll(hand.getDeck());
        // Keys made of suit and value show there are no duplicates: 24 distinct keys over 6 + 6 +
        // 12 cards.
        for (Card card : all) {
            cards.add(card.getSuit() + "/" + card.getValue());
        }
        assertEquals(24, cards.size());

        // Index 11 is the end of the twelve-card deck, the card drawn next.
        Card top = hand.getDeck().get(11);
        hand.addCardToHand(hand.getUserHand());
        assertEquals(11, hand.getDeck().size());
        assertTrue(hand.getUserHand().contains(top));
        // After a draw the hand stays sorted by ascending suit, and within a suit by descending
        // value.
        for (int i = 1; i < hand.getUserHand().size(); i++) {
            Card before = hand.getUserHand().get(i - 1), card = hand.getUserHand().get(i);
            assertTrue(before.getSuit() < card.getSuit() || before.getSuit() == card.getSuit() && before.getValue() > card.getValue());
        }
        // Counts the drawn card's suit held in either hand, no longer in the deck. The remaining
        // count for that suit is Cts.CARD_COUNT minus this number.
        int drawnOfSuit = 0;
        for (Card card : all) {
            drawnOfSuit += card.getSuit() == top.getSuit() && !hand.getDeck().contains(card) ? 1 : 0;
        }
        assertEquals(Cts.CARD_COUNT - drawnOfSuit, hand.remainingCardCountForSuit(top));
        // A new Card with the same suit and value removes the held card, so removal goes by suit
        // and value, not by the object.
        hand.removeCardFromHand(hand.getUserHand(), new Card(top.getSuit(), top.getValue()));
        assertFalse(hand.getUserHand().contains(top));
    }

    @Test
    public void kingAndQueenPair() {
        set(hand.getUserHand(), new Card(other, Deck.KING), new Card(third, Deck.QUEEN));
        // A held king pairs with the queen asked about, and a held queen pairs with the king asked
        // about, in either suit.
        assertTrue(hand.hasHandGotKingAndQueenPair(hand.getUserHand(), new Card(other, Deck.QUEEN)));
        assertTrue(hand.hasHandGotKingAndQueenPair(hand.getUserHand(), new Card(third, Deck.KING)));
        assertFalse("other suit", hand.hasHandGotKingAndQueenPair(hand.getUserHand(), new Card(third, Deck.QUEEN)));
        assertFalse("not a king or queen", hand.hasHandGotKingAndQueenPair(hand.getUserHand(), new Card(other, Deck.JACK)));
        // The other suit is not trump, so the trump marriage check fails even though that king and
        // queen do pair.
        assertFalse("not trumps", hand.hasHandGotTrumpKingAndQueenPair(hand.getUserHand(), new Card(other, Deck.QUEEN)));
    }

    @Test
    public void trumpNineOnlyAfterATrickWon() {
        set(hand.getUserHand(), new Card(trump, Deck.NINE));
        set(hand.getComputerHand(), new Card(trump, Deck.NINE));
        // With no trick won yet, neither side may use the trump nine.
        assertNull(hand.hasHandGotTrumpNine(true));
        assertNull(hand.hasHandGotTrumpNine(false));
        // Crediting the trick to the user (true) opens the trump nine for the user only; the
        // computer still has no trick.
        hand.addCardsToEarnedCardsList(new Card(other, Deck.JACK), new Card(other, Deck.KING), true);
        assertTrue(hand.getTrumpNine().isEqualTo(hand.hasHandGotTrumpNine(true)));
        assertNull(hand.hasHandGotTrumpNine(false));
        set(hand.getUserHand(), new Card(other, Deck.NINE));
        // Only the nine of the trump suit counts; a nine of another suit gives null.
        assertNull("a nine of another suit", hand.hasHandGotTrumpNine(true));
    }

    @Test
    public void followingSuit() {
        Card led = new Card(other, Deck.TEN);
        set(hand.getUserHand(), new Card(other, Deck.NINE), new Card(trump, Deck.JACK), new Card(third, Deck.ACE));
        // Rule order: with the suit led in hand, only that suit may be played. Without it, a trump
        // must be played. With neither, any card is allowed.
        assertTrue("the suit led", hand.hasUserGotCardWithSameSuitAsComputerCard(led, new Card(other, Deck.NINE)));
        assertFalse("a trump while holding the suit", hand.hasUserGotCardWithSameSuitAsComputerCard(led, new Card(trump, Deck.JACK)));
        set(hand.getUserHand(), new Card(trump, Deck.JACK), new Card(third, Deck.ACE));
        assertTrue("a trump without the suit", hand.hasUserGotCardWithSameSuitAsComputerCard(led, new Card(trump, Deck.JACK)));
        assertFalse("another suit while holding a trump", hand.hasUserGotCardWithSameSuitAsComputerCard(led, new Card(third, Deck.ACE)));
        set(hand.getUserHand(), new Card(third, Deck.ACE));
        assertTrue("anything without suit or trump", hand.hasUserGotCardWithSameSuitAsComputerCard(led, new Card(third, Deck.ACE)));
    }
}
