/*
 * Builds a 24-card deck of four suits and six ranks, shuffles it and numbers each card by its
 * shuffled position. Cards are read from the end of the list, and each removed card is kept in
 * removedCards so the number of cards of a suit not yet removed can be counted. setTrump swaps the
 * trump to index 0, the position getCard reaches last.
 */
package belrenex.schnapsen.game66;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Deck {

    static final int NINE = 0;
    static final int TEN = 10;
    static final int JACK = 2;
    static final int QUEEN = 3;
    static final int KING = 4;
    static final int ACE = 11;

    public final static int SPADE = 0;
    public final static int HEART = 1;
    public final static int CLUB = 2;
    public final static int DIAMOND = 3;


    private List<Card> removedCards = new ArrayList<>();
    private List<Card> deck = new ArrayList<>();

    private Card trump;

    int deckLastItemIndex;

    public Card getTrump() {
        return trump;
    }

    // Moves the trump card to the bottom of the deck
    public void setTrump(Card card) {
        // indexOf gives -1 for a card not in the list, and the swap then throws
        // IndexOutOfBoundsException.
        Collections.swap(deck, deck.indexOf(card), 0);
        this.trump = card;
    }

    public Deck() {

        for (int i = 0; i < 4; i++) {
            deck.add(new Card(i, ACE));
            deck.add(new Card(i, TEN));
            deck.add(new Card(i, KING));
            deck.add(new Card(i, QUEEN));
            deck.add(new Card(i, JACK));
            deck.add(new Card(i, NINE));
        }

        shuffleDeck(deck);
    }

    private void shuffleDeck(List<Card> deck) {

        Collections.shuffle(deck);

        // Ids run from 0 to 23 in shuffled order and are assigned only here.
        for (int i = 0; i < deck.size(); i++) {
            Card card = deck.get(i);
            card.setId(i);
        }
    }


    /**
     * Returns the last card without removing it and records its index; on an empty deck the index
     * becomes -1 and get throws.
     */
    public Card getCard() {
        deckLastItemIndex = deck.size() - 1;
        return deck.get(deckLastItemIndex);
    }

    /**
     * The card is recorded before removal so remainingCardCountForSuit can count it.
     */
    public void removeCardFromDeck(int position) {
        removedCards.add(deck.get(position));
        deck.remove(position);
    }

    public int remainingCardCountForSuit(Card card) {
        int count = 0;
        for (Card removedCard : removedCards) {
            if(removedCard.getSuit() ==card.getSuit())
                count+=1;
        }
        // Example: three spades removed gives 6 − 3 = 3 for any spade.
        return Cts.CARD_COUNT - count;
    }

    public List<Card> getDeck() {
        return deck;
    }
}
