/*
 * Holds a Hand, two score fields and whose deal it is. calculateScore returns a new total without
 * storing it: cards with values 11 and 10 on a score of 20 give 41.
 */
package belrenex.schnapsen.game66;

public class Game {

    private Hand hand;

    private int myScore;
    private int opponentScore;

    private Deal deal;

    enum Deal {
        COMPUTER_TURN, USER_TURN
    }

    public int calculateScore(Card card1, Card card2, int myScore) {
        int score = card1.getValue() + card2.getValue();
        return myScore + score;
    }

    public boolean hasAnyCardLeftInDeck() {
        // True while the hand's deck list is non-empty.
        return !hand.getDeck().isEmpty();
    }

    public Game() {
        hand = new Hand();
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }
}
