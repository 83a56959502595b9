/*
 * Holds one hand of the card game: each player's held cards, the cards each has won in tricks, and
 * the trumps not yet captured, and it picks cards for the computer. The constructor deals from the
 * inherited deck and fixes the trump before it builds the trump list and the trump nine, so every
 * trump check depends on that order. Won tricks enter through addCardsToEarnedCardsList, which
 * credits the winner and also shrinks remainingTrumpCards, the list that isWinnerTrumpCard reads.
 * The selection methods return a card from computerHand or null. The getters hand out the live
 * lists, so callers change the hands directly.
 */
package belrenex.schnapsen.game66;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class Hand extends Deck {

    /**
     * Read by deal() only while the constructor runs, so a value set through setDeal afterwards
     * does not change cards already dealt.
     */
    private Game.Deal deal;

    private List<Card> computerHand = new ArrayList<>();
    private List<Card> userHand = new ArrayList<>();
    /**
     * Both cards of each trick the computer won are appended as a pair; an empty list means no
     * trick won yet, which gates the pair and trump-nine methods.
     */
    private List<Card> computerEarnedCards = new ArrayList<>();
    private List<Card> userEarnedCards = new ArrayList<>();
    /**
     * Trump nine through ace not yet captured in a trick; cards leave only in
     * updateRemainingTrumps, so trumps still held in either hand stay listed.
     */
    private List<Card> remainingTrumpCards;
    /**
     * A separate card used as a template for isEqualTo in hasHandGotTrumpNine, not a card taken
     * from either hand.
     */
    private Card trumpNine;

    /**
     * Only stored and read back through isHandClosed and setHandClosed; no method here consults
     * it.
     */
    private boolean isHandClosed;

    /**
     * deal() must run first because setTrumpCards and the trumpNine line both read getTrump(),
     * which deal() sets.
     */
    public Hand() {
        deal();
        setTrumpCards();
        trumpNine = new Card(getTrump().getSuit(), NINE);
    }

    /**
     * Rebuilt from scratch with six entries, one per rank from NINE up to ACE in the trump suit.
     */
    private void setTrumpCards() {
        remainingTrumpCards = new ArrayList<>();
        remainingTrumpCards.add(new Card(getTrump().getSuit(), NINE));
        remainingTrumpCards.add(new Card(getTrump().getSuit(), JACK));
        remainingTrumpCards.add(new Card(getTrump().getSuit(), QUEEN));
        remainingTrumpCards.add(new Card(getTrump().getSuit(), KING));
        remainingTrumpCards.add(new Card(getTrump().getSuit(), TEN));
        remainingTrumpCards.add(new Card(getTrump().getSuit(), ACE));
    }

    /**
     * Twelve cards go out as four packets of three, six per hand, each packet's receiver chosen by
     * comparing deal with USER_TURN or COMPUTER_TURN; the trump is taken afterwards and both hands
     * are re-sorted.
     */
    private void deal() {
        dealThreeCardAtBeginning(deal == Game.Deal.USER_TURN ? computerHand : userHand);
        dealThreeCardAtBeginning(deal == Game.Deal.USER_TURN ? userHand : computerHand);
        dealThreeCardAtBeginning(deal == Game.Deal.COMPUTER_TURN ? userHand : computerHand);
        dealThreeCardAtBeginning(deal == Game.Deal.COMPUTER_TURN ? computerHand : userHand);

        // Set only after all twelve dealt cards have passed through addCardToHand, each of which
        // drops the deck entry at deckLastItemIndex.
        setTrump(getCard());

        sortHand(computerHand);
        sortHand(userHand);
    }

    private void dealThreeCardAtBeginning(List<Card> hand) {
        for (int i = 0; i < 3; i++)
            addCardToHand(hand);
    }

    /**
     * The card read by getCard() is put in the hand and the hand re-sorted before
     * removeCardFromDeck drops that deck entry.
     */
    public void addCardToHand(List<Card> hand) {
        hand.add(getCard());
        sortHand(hand);
        removeCardFromDeck(deckLastItemIndex);
    }

    /**
     * Returns an existing card to a list without touching the deck, then re-sorts it.
     */
    public void addCardToHand(List<Card> handToUpdate, Card cardToPlay){
        handToUpdate.add(cardToPlay);
        sortHand(handToUpdate);
    }

    /**
     * Orders by ascending suit number and, within a suit, by descending value, so the first card
     * of a suit in a sorted hand is its highest; shouldPlayWithSameSuit and findWinnerCard take
     * the first match in this order.
     */
    void sortHand(List<Card> hand) {
        Collections.sort(hand, new Comparator<Card>() { // Sort cards in each hand
            @Override
            public int compare(Card card1, Card card2) {
                return card1.getSuit() < card2.getSuit() || card1.getSuit() == card2.getSuit() && card1.getValue() >= card2.getValue() ? -1 : 1;
            }
        });
    }

    /**
     * Matches by suit and value fields, not by reference, so an equal card object built elsewhere
     * still removes the held one.
     */
    void removeCardFromHand(List<Card> hand, Card card) {
        for (int i = 0; i < hand.size(); i++)
            if (hand.get(i).getSuit() == card.getSuit() && hand.get(i).getValue() == card.getValue())
                hand.remove(i);
    }

    boolean isCardLeftInDeck() { // if there are cards left in the deck or not
        return !getDeck().isEmpty();
    }

    //atThePositionOfPlayedCard->card of computer
    //computerCardMarried -> other card in computer hand that can be played to earn extra 20
    public boolean hasHandGotKingAndQueenPair(List<Card> hand, Card atThePositionOfPlayedCard) {
        for (int i = 0; i < hand.size(); i++){
            Card computerCardMarried = hand.get(i);
            //Check for both je/ko and ko/je
            if(atThePositionOfPlayedCard.getSuit() == computerCardMarried.getSuit() &&
                    ((atThePositionOfPlayedCard.getValue() == KING && computerCardMarried.getValue() == QUEEN) ||
                    (atThePositionOfPlayedCard.getValue() == QUEEN && computerCardMarried.getValue() == KING)))
                return true;
        }
        return false;
    }

    /**
     * The same partner test limited to the trump suit; a non-trump card returns false before any
     * scan.
     */
    public boolean hasHandGotTrumpKingAndQueenPair(List<Card> hand, Card atThePositionOfPlayedCard) {
        if (atThePositionOfPlayedCard.getSuit() != getTrump().getSuit())
            return false;
        return hasHandGotKingAndQueenPair(hand, atThePositionOfPlayedCard);
    }

    /**
     * Returns the queen of a same-suit queen and king in the computer hand, only after the
     * computer has won a trick; null otherwise.
     */
    public Card hasHandGotKingAndQueenPair() {
        if (!getComputerEarnedCards().isEmpty())
            for (Card queenCard : getComputerHand()) { // if computer hand has Queen in it
                // In sorted hand order the first queen with a matching king is returned, so with
                // two pairs the queen of the lower suit number comes back.
                if (queenCard.getValue() == QUEEN)
                    for (Card kingCard : getComputerHand()) { // check if hand has (same sign) King in it
                        if (kingCard.getSuit() == queenCard.getSuit() && kingCard.getValue() == KING)
                            return queenCard;
                    }
            }
        return null;
    }

    /**
     * The same queen-and-king scan over computerHand in any suit, without requiring a won trick;
     * canFinishHand uses it to decide whether the 20 bonus is held.
     */
    private boolean hasHandGotKingAndQueen() {
        for (Card queenCard : getComputerHand()) {
            if (queenCard.getValue() == QUEEN)
                for (Card kingCard : getComputerHand()){
                    if (kingCard.getSuit() == queenCard.getSuit() && kingCard.getValue() == KING)
                        return true;
                }
        }
        return false;
    }

    /**
     * Reads the last card of both earned lists, so each must be non-empty or get(size() - 1)
     * throws IndexOutOfBoundsException; null when the suits match or no such card is held.
     */
    public Card shouldPlayWithSameSuit() {
        Card computerCard = computerEarnedCards.get(computerEarnedCards.size() - 1);
        Card userCard = userEarnedCards.get(userEarnedCards.size() - 1);
        if (computerCard.getSuit() != userCard.getSuit()) { // If user played cards with different suit
            // The hand is sorted highest first within a suit, so the first match is the highest
            // card of that suit other than the ace and the ten.
            for (Card card : computerHand) // Play the highest card with that suit
                if (card.getSuit() == computerCard.getSuit() && card.getValue() != ACE && card.getValue() != TEN) // without playing AS and TEN
                    return card;
        }
        return null;
    }

    /**
     * Returns the trump queen when the computer holds both the trump queen and the trump king and
     * has won a trick.
     */
    public Card hasHandGotTrumpKingAndQueenPair() {
        if (!computerEarnedCards.isEmpty())
            for (Card card : findTrumps(computerHand))
                if (card.getValue() == KING)
                    for (Card trump : findTrumps(computerHand))
                        if (trump.getValue() == QUEEN)
                            return trump;
        return null;
    }

    /**
     * The trump king-and-queen test without the won-trick condition; lowestCard and canFinishHand
     * depend on it.
     */
    public boolean hasHandGotTrumpKingAndQueen() {
        for (Card card : findTrumps(computerHand))
            if (card.getValue() == KING)
                for (Card trump : findTrumps(computerHand))
                    if (trump.getValue() == QUEEN)
                        return true;
        return false;
    }

    /**
     * greatestSameSuitCard is evaluated twice when it finds a card; with no beating card the
     * lowest card below the user's is tried, and null comes back if neither exists.
     */
    public Card playWithSameSuit(Card userPlayedCard) {
        if (greatestSameSuitCard(userPlayedCard) != null)
            return greatestSameSuitCard(userPlayedCard);
        else
            return lowestSameSuitCard(userPlayedCard);
    }

    /**
     * Among computer cards for which isLowerThen(userCard) holds, keeps the one lowest by
     * isLowerThen; null when none qualify.
     */
    private Card lowestSameSuitCard(Card userCard) {
        Card lowestCard = null;
        for (Card card : computerHand)
            if (card.isLowerThen(userCard) && (lowestCard == null || card.isLowerThen(lowestCard)))
                lowestCard = card;
        return lowestCard;
    }

    /**
     * Collects the computer cards that beat userCard, tracking the highest-value one and the
     * lowest-value one. With beating cards worth 4 and 10, isWinnerCard on the 10 decides: true
     * returns the 4, false returns the 10.
     */
    private Card greatestSameSuitCard(Card userCard) {
        Card greatestCard = null, winCard = null;
        for (Card card : computerHand)
            if (userCard.isLowerThen(card)) {
                if (greatestCard == null)
                    greatestCard = winCard = card;
                else {
                    if (greatestCard.getValue() < card.getValue())
                        greatestCard = card;
                    if (card.getValue() < winCard.getValue())
                        winCard = card;
                }
            }
        // No beating card returns null; one candidate, or a cheapest card equal to the highest,
        // returns that card.
        if (winCard == null || winCard.isEqualTo(greatestCard)) {
            return greatestCard;
        }
        else if (!isWinnerCard(greatestCard)) {
            return greatestCard;
        } else {
            return winCard;
        }
    }

    /**
     * Lowest non-trump card by value; on equal values the card whose suit has fewer cards left by
     * remainingCardCountForSuit wins. Null when every held card is a trump or the hand is empty.
     */
    public Card lowestCardWithoutSuit() {
        Card lowestCard = null;
        for (Card card : computerHand)
            if (card.getSuit() != getTrump().getSuit() && (lowestCard == null || card.getValue() < lowestCard.getValue() ||
                    card.getValue() == lowestCard.getValue() && remainingCardCountForSuit(card) < remainingCardCountForSuit(lowestCard)))
                lowestCard = card;
        return lowestCard;
    }

    /**
     * Both trick cards go to the list chosen by isUser, whoever played which card, and then any
     * trumps among them leave remainingTrumpCards.
     */
    public void addCardsToEarnedCardsList(Card myCard, Card userCard, boolean isUser) {
        if (isUser) {
            userEarnedCards.add(myCard);
            userEarnedCards.add(userCard);
        }
        else {
            computerEarnedCards.add(myCard);
            computerEarnedCards.add(userCard);
        }
        updateRemainingTrumps(myCard, userCard);
    }

    /**
     * Removal goes through the iterator so the list can shrink mid-loop without
     * ConcurrentModificationException; non-trump cards match nothing and leave it unchanged.
     */
    private void updateRemainingTrumps(Card myCard, Card userCard){
        for (ListIterator<Card> iterator = remainingTrumpCards.listIterator(); iterator.hasNext();) {
            Card card = iterator.next();
            if (card.isEqualTo(myCard)) {
                iterator.remove();
            } else if (card.isEqualTo(userCard)) {
                iterator.remove();
            }
        }
    }

    /**
     * greatestTrump and getLowestTrump scan the same trumps, so both are null or both set, and
     * with a single trump they are the same card. When isWinnerCard holds for the greatest trump,
     * the lowest trump is spent instead.
     */
    public Card throwTrump() {
        Card greatestTrump = greatestTrump(), smallestTrump = getLowestTrump();
        if (greatestTrump != null && smallestTrump != null){
            if (isWinnerCard(greatestTrump))
                return smallestTrump;
            else
                return greatestTrump;
        }
        return null;
    }

    /**
     * Only a strictly lower value replaces the current pick, so ties keep the first trump in hand
     * order.
     */
    public Card getLowestTrump() {
        Card lowestTrump = null;
        for (Card card : findTrumps(computerHand))
            if (lowestTrump == null || card.getValue() < lowestTrump.getValue())
                lowestTrump = card;
        return lowestTrump;
    }

    /**
     * Highest-value trump in the computer hand; ties keep the first found, and null means no trump
     * is held.
     */
    public Card greatestTrump() {
        Card greatestTrump = null;
        for (Card card : findTrumps(computerHand))
            if (greatestTrump == null || greatestTrump.getValue() < card.getValue())
                greatestTrump = card;
        return greatestTrump;
    }

    /**
     * Returns the computer's top trump from hasComputerGotWinnerTrump when it outranks every user
     * trump, else null.
     */
    public Card getGreatestTrump() {
        int userTrumpsSum = 0, computerTrumpsSum = 0;
        for (Card card : findTrumps(computerHand))
            computerTrumpsSum += card.getValue();
        for (Card card : findTrumps(userHand))
            userTrumpsSum += card.getValue();
        Card winnerTrump = hasComputerGotWinnerTrump();
        if (computerTrumpsSum >= userTrumpsSum && winnerTrump != null)
            return winnerTrump;
        else if (winnerTrump != null)
            return winnerTrump;
        return null;
    }

    /**
     * Finds each side's top trump by isLowerThen and returns the computer's when the user has no
     * trump or the user's top is lower; null otherwise, including when the computer holds no
     * trump.
     */
    private Card hasComputerGotWinnerTrump() {
        List<Card> cTrumps = findTrumps(computerHand), uTrumps = findTrumps(userHand);
        Card winnerTrump = null, uWinnerTrump = null, cWinnerTrump = null;
        for (Card ct : cTrumps) {
            if (cWinnerTrump == null)
                cWinnerTrump = ct;
            if (cWinnerTrump != null && cWinnerTrump.isLowerThen(ct))
                cWinnerTrump = ct;
        }
        for (Card ut : uTrumps){
            if (uWinnerTrump == null)
                uWinnerTrump = ut;
            if (uWinnerTrump != null && uWinnerTrump.isLowerThen(ut))
                uWinnerTrump = ut;
        }
        if (uWinnerTrump != null && cWinnerTrump != null && uWinnerTrump.isLowerThen(cWinnerTrump)
            || uWinnerTrump==null)
            winnerTrump = cWinnerTrump;
        return winnerTrump;
    }

    /**
     * Returns the first card in sorted hand order that isCardWinner accepts, or null.
     */
    public Card findWinnerCard() {
        for (Card card : computerHand)
            if (isCardWinner(card))
                return card;
        return null;
    }

    /**
     * A card wins when it beats the user's greatest card of its suit, or when the user has neither
     * that suit nor any trump; lacking the suit while holding a trump gives false.
     */
    private boolean isCardWinner(Card card) {
        List<Card> hand = new ArrayList<>();
        boolean emptyTrumps = findTrumps(userHand).isEmpty();
        for (Card uCard : userHand)
            if (card.getSuit() == uCard.getSuit())
                hand.add(uCard);
        Card greatestCard = null;
        for (Card uCard : hand)
            if (greatestCard == null || uCard.isGreaterThen(greatestCard))
                greatestCard = uCard;
        if (greatestCard == null && emptyTrumps)
            return true;
        if (greatestCard != null && card.isGreaterThen(greatestCard))
            return true;
        return false;
    }

    /**
     * The hand must be non-empty, as get(0) throws otherwise; ties keep the earliest card in hand
     * order.
     */
    public Card findLowestCard() {
        Card lowestCard = computerHand.get(0);
        for (Card card : computerHand)
            if (card.getValue() < lowestCard.getValue())
                lowestCard = card;
        return lowestCard;
    }

    private boolean hasHandGotAnyTrump(List<Card> hand) {
        for (Card c : hand)
            if (c.getSuit() == getTrump().getSuit())
                return true;
        return false;
    }

    /**
     * True only when the user holds at least one card of that suit and none of higher value, so
     * holding no card of the suit gives false. User cards worth 2 and 3 against a card worth 10
     * give true.
     */
    public boolean isWinnerCard(Card card) {
        List<Card> hand = new ArrayList<>();
        for (Card uCard : userHand)
            if (uCard.getSuit() == card.getSuit())
                hand.add(uCard);
        if (hand.isEmpty())
            return false;
        for (Card uCard : hand)
            if (uCard.getValue() > card.getValue())
                return false;
        return true;
    }

    /**
     * Only a non-trump ten or ace from the user is worth taking with a trump; anything else returns
     * null.
     */
    public Card isCardWorthTrump(Card uCard) { // Check if the card is worth trump or not
        if (uCard.getValue() == ACE || uCard.getValue() == TEN) {
            if (uCard.getSuit() != getTrump().getSuit()) {
                // lowestCard() can itself return null, when the computer holds no trump or its
                // lowest trump is a protected queen or king.
                return lowestCard();
            }
        }
        return null;
    }

    /**
     * Lowest computer trump, but null when that trump is a queen or king while the hand holds the
     * trump queen and king.
     */
    private Card lowestCard() {
        Card lowestTrump = null;
        for (Card card : findTrumps(computerHand))
            if (lowestTrump == null || card.getValue() < lowestTrump.getValue())
                lowestTrump = card;
        // With no trump held, hasHandGotTrumpKingAndQueen is false and the && stops before
        // getValue() is called on a null lowestTrump.
        if (hasHandGotTrumpKingAndQueen() && (lowestTrump.getValue() == QUEEN || lowestTrump.getValue() == KING ) )
            return null;
        return lowestTrump;
    }

    /**
     * Returns a trump that should end the hand, or null. With the trump queen and king held, the
     * lowest other trump is played and the pair is kept. The 20 is the pair bonus: earned 30, user
     * card 10, trump 11 and 20 give 71, which reaches 66.
     */
    public Card canFinishHand(Card userCard) {
        // This branch returns without counting points, and yields null when the trump queen and
        // king are the only trumps.
        if (hasHandGotTrumpKingAndQueen()) {
            Card trump = null;
            for (Card card : findTrumps(computerHand))
                if (card.getValue() != KING && card.getValue() != QUEEN && (trump == null || card.isLowerThen(trump)))
                    trump = card;
            return trump;
        } else if (hasHandGotKingAndQueen() && greatestTrump() != null &&
                earnedCardsValues() + userCard.getValue() + greatestTrump().getValue() + 20 >= 66) {
            return greatestTrump();
        } else if (!hasHandGotKingAndQueen() && greatestTrump() != null &&
                isWinnerTrumpCard(greatestTrump()) &&
                earnedCardsValues() + userCard.getValue() + greatestTrump().getValue() >= 66)
            return greatestTrump();
        return null;
    }

    /**
     * Adds every computer trump's value to the earned total when greatestTrump() is a winning
     * trump; the loop body runs only when trumps exist, so greatestTrump() is not null there.
     * Earned 50 plus trumps worth 11 and 10 gives 71, reaching 66, and getGreatestTrump() still
     * returns null if the user holds a higher trump.
     */
    public Card attemptToFinishGame() {
        int computerCardsSum = earnedCardsValues();
        for (Card card : findTrumps(computerHand))
            if (isWinnerTrumpCard(greatestTrump()))
                computerCardsSum += card.getValue();
        if (computerCardsSum >= 66)
            return getGreatestTrump();
        return null;
    }

    /**
     * An ace always wins. Any other trump wins only when no remaining trump ranks above it by
     * isLowerThen, and that includes trumps still in the computer's own hand.
     */
    private boolean isWinnerTrumpCard(Card card) {
        if (card.getValue() == ACE)
            return true;
        for (Card trump : remainingTrumpCards){
            if (card.isLowerThen(trump))
                return false;
        }
        return true;
    }

    /**
     * Sums only the point values of cards the computer won; pair bonuses are not part of this
     * total.
     */
    private int earnedCardsValues() {
        int sum = 0;
        for (Card card : computerEarnedCards)
            sum += card.getValue();
        return sum;
    }

    /**
     * Builds a new list on each call, in hand order, so callers can change it without touching the
     * hand.
     */
    private List<Card> findTrumps(List<Card> hand) {
        List<Card> trumps = new ArrayList<>();
        for (Card card : hand)
            if (card.getSuit() == getTrump().getSuit())
                trumps.add(card);
        return trumps;
    }

    /**
     * A trump user card yields null; otherwise returns the highest-value computer card for which
     * isGreaterThen(userCard) holds.
     */
    public Card findGreatestCard(Card userCard) {
        Card greatestCard = null;
        for (Card myCard : computerHand)
            if (myCard.isGreaterThen(userCard) && userCard.getSuit() != getTrump().getSuit()) {
                if (greatestCard == null || greatestCard.getValue() < myCard.getValue())
                    greatestCard = myCard;
            }
        return greatestCard;
    }

    private Card findLowestCard(List<Card> hand, Card userCard) {
        Card lowestCard = new Card(-1, -1);
        for (Card myCard : hand)
            if (myCard.getSuit() == userCard.getSuit() && myCard.getValue() < lowestCard.getValue())
                lowestCard = myCard;
        return lowestCard.getSuit() == -1 ? null : lowestCard;
    }

    /**
     * Returns the live list, so changes by callers alter the hand itself.
     */
    public List<Card> getComputerHand() {
        return computerHand;
    }

    public List<Card> getUserHand() {
        return userHand;
    }

    public Game.Deal getDeal() {
        return deal;
    }

    public void setDeal(Game.Deal deal) {
        this.deal = deal;
    }

    public List<Card> getComputerEarnedCards() {
        return computerEarnedCards;
    }

    public List<Card> getUserEarnedCards() {
        return userEarnedCards;
    }

    //checks whether the userHand contains a card with the same suit of the played computer card
    public boolean hasUserGotCardWithSameSuitAsComputerCard(Card computerCard, Card userCard) {
        boolean userHandContainsCardWithSameSuitAsComputer = false;
        for (Card card : getUserHand()) {
            if (card.getSuit() == computerCard.getSuit()) {
                userHandContainsCardWithSameSuitAsComputer = true;
            }
        }
        //if contains
        if (userHandContainsCardWithSameSuitAsComputer) {
            //user picks same suit card
            if (userCard.getSuit() == computerCard.getSuit()) {
                return true;
            }
        } else {
            //can't play trump if he doesn't have trump in hand
            //If has trump in hand
            if (hasHandGotAnyTrump(getUserHand())) {
                //Pick it
                if (userCard.getSuit() == getTrump().getSuit()) {
                    return true;
                }
            //If doesn't have any trump
            } else if (!userHandContainsCardWithSameSuitAsComputer && !hasHandGotAnyTrump(getUserHand())) {
                //Any move is accepted
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the chosen player's card equal to the trump nine, but only once that player has won
     * a trick; null otherwise.
     */
    public Card hasHandGotTrumpNine(boolean isUser) {
        if (isUser) {
            for (Card card : getUserHand())
                if (card.isEqualTo(trumpNine) && !userEarnedCards.isEmpty()){
                    return card;
                }
        } else {
            for (Card card : getComputerHand())
                if (card.isEqualTo(trumpNine) && !computerEarnedCards.isEmpty())
                    return card;
        }
        return null;
    }

    public boolean isHandClosed() {
        return isHandClosed;
    }

    public void setHandClosed(boolean handClosed) {
        isHandClosed = handClosed;
    }

    public Card getTrumpNine() {
        return trumpNine;
    }
}
