/*
 * Picks the computer's card for each trick by trying named strategies in a fixed order and keeping
 * the first one that returns a card. The constructor registers the instance with GameActivity as
 * its move listener. onComputerMove stores the hand and the user's card in fields that every
 * strategy method reads, then branches. With no user card, it uses Difficulty's offensive names;
 * otherwise it uses Difficulty's defensive names with the parameters Difficulty supplies. Each
 * name is resolved at run time by reflection against this class's declared methods, so the private
 * strategy methods are reached only through invokeMethod and their names must match Difficulty's
 * strings exactly.
 */
package belrenex.schnapsen.game66;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Delegates each strategy to a Hand query and returns null when that strategy has no card to
 * offer, which moves the search on to the next name.
 */
public class Movement implements Communication.MoveListener {

    /**
     * Source of the ordered strategy-name lists and, for defensive play, the parameter types and
     * values for each name.
     */
    private Difficulty difficulty;
    /**
     * Per-move state, overwritten on every onComputerMove call and read by the strategies during
     * that same call.
     */
    private Card userCard;
    private Hand hand;

    public Movement() {
        GameActivity.setMoveListener(this);
        difficulty = new Difficulty();
    }

    /**
     * A null user card means the computer leads the trick; otherwise it must answer the card
     * already played.
     */
    @Override
    public Card onComputerMove(Hand computerHand, Card userPlayCard) {
        hand = computerHand;
        userCard = userPlayCard;

        if (userCard == null) {
            return makeOffensiveMove();
        } else {
            return makeDefensiveMove();
        }
    }

    private Card makeOffensiveMove() {
        Card assignedCard = null;
        // Null parameter types and arguments passed to invokeMethod match a declared method with
        // no parameters. If every name yields null, the method returns null.
        String[] offensiveMoves = difficulty.getOffensiveMoves(hand);
        for (int i = 0; i < offensiveMoves.length; i++) {
            assignedCard = invokeMethod(null, null, offensiveMoves[i]);
            if (assignedCard != null) {
                break;
            }
        }
        return assignedCard;
    }

    private Card makeDefensiveMove() {
        Card assignedCard = null;
        Map<String, MethodRequirements> methods = difficulty.getMethods(hand, userCard);
        String[] defensiveMoves = difficulty.getDefensiveMoves(hand);
        // The loop runs as many times as the map has keys and takes names from the array by
        // position. Each name taken must be a map key, otherwise requirements is null and the next
        // line throws.
        for (int i = 0; i < methods.keySet().size(); i++) {
            String methodName = defensiveMoves[i];
            MethodRequirements requirements = methods.get(methodName);
            Class[] parameterTypes = requirements.getParameterTypes();
            Object[] parameters = requirements.getParameters();
            assignedCard = invokeMethod(parameterTypes, parameters, methodName);
            if (assignedCard != null) {
                break;
            }
        }
        return assignedCard;
    }

    private Card invokeMethod(Class[] parameterTypes, Object[] parameters, String methodName) {
        Card returnedCard = null;
        try {
            // getDeclaredMethod searches only this class's own methods, including private ones,
            // and matches on both the name and the exact parameter types.
            Method method = getClass().getDeclaredMethod(methodName, parameterTypes);
            returnedCard = (Card) method.invoke(this, parameters);
        } catch (Exception e) {
            System.out.println(e);
        }
        return returnedCard;
    }

    private Card trumpMarriage() {
        return hand.hasHandGotTrumpKingAndQueenPair();
    }

    private Card marriage() {
        return hand.hasHandGotKingAndQueenPair();
    }

    private Card shouldPlayWithSameSuit() {
        return hand.shouldPlayWithSameSuit();
    }

    private Card lowestCard() {
        return hand.lowestCardWithoutSuit();
    }

    /**
     * Preference order: a card that wins the trick, then the highest trump, then the lowest card,
     * and null only when all three queries come back empty.
     */
    private Card trumpOrNot() {
        if (hand.findWinnerCard() != null) {
            return hand.findWinnerCard();
        } else if (hand.getGreatestTrump() != null) {
            return hand.getGreatestTrump();
        } else if (hand.findLowestCard() != null) {
            return hand.findLowestCard();
        } else {
            return null;
        }

    }

    /**
     * The parameter hides the userCard field; its value is the argument that Difficulty supplied
     * for this name.
     */
    private Card isCardWorthForTrump(Card userCard) {
        return hand.isCardWorthTrump(userCard);
    }

    private Card greatestCard(Card userCard) {
        return hand.findGreatestCard(userCard);
    }

    /**
     * Makes the same Hand call as lowestCard, under a second name that the strategy lists can use.
     */
    private Card lowestWithoutSuit() {
        return hand.lowestCardWithoutSuit();
    }

    private Card playWithSameSuit(Card userCard) {
        return hand.playWithSameSuit(userCard);
    }

    private Card throwTrump() {
        return hand.throwTrump();
    }

    private Card canFinishHand(Card userCard) {
        return hand.canFinishHand(userCard);
    }

    private Card attemptToFinishGame() {
        return hand.attemptToFinishGame();
    }

}
