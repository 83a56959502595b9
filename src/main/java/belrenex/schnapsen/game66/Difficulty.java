/*
 * Chooses, by difficulty level, which named strategies the computer tries. The constructor reads
 * the level from preferences once and fills four name arrays: attack or defense, each for the case
 * where the deck still has cards and the hand is open, and for the case where it does not.
 * getOffensiveMoves and getDefensiveMoves pick one array by the same test. getMethods reads the
 * level again and builds a map from each defensive name to a MethodRequirements of parameter types
 * and arguments, so if the level changes after construction, the arrays and the map can come from
 * different levels.
 */
package belrenex.schnapsen.game66;

import java.util.HashMap;
import java.util.Map;

public class Difficulty {

    enum Level {
        EASY, MEDIUM, HARD
    }

    /**
     * Names are listed in the order they are tried, with the fallback last in each array.
     */
    private String[] attackWithoutDeckRemaining;
    private String[] defenseWithoutDeckRemaining;

    private String[] attackWithDeckRemaining;
    private String[] defenseWithDeckRemaining;
    private Map<String, MethodRequirements> methodRequirementsMap;

    public Difficulty() {

        // A level matching none of the branches, such as null, leaves every array null, and the
        // move getters then return null.
        Level level = PreferencesManager.getInstance().getDifficultyLevel();
        if (level == Level.EASY) {
            attackWithDeckRemaining = new String[]{"shouldPlayWithSameSuit", "lowestCard"};
            attackWithoutDeckRemaining = new String[]{"trumpOrNot"};

            defenseWithDeckRemaining = new String[]{"greatestCard", "isCardWorthForTrump", "lowestWithoutSuit"};
            defenseWithoutDeckRemaining = new String[]{"playWithSameSuit", "throwTrump", "lowestCard"};
        } else if (level == Level.MEDIUM) {
            attackWithDeckRemaining = new String[]{"trumpMarriage", "marriage", "shouldPlayWithSameSuit", "lowestCard"};
            attackWithoutDeckRemaining = new String[]{"trumpMarriage", "marriage", "trumpOrNot"};

            defenseWithDeckRemaining = new String[]{"greatestCard", "isCardWorthForTrump", "lowestWithoutSuit"};
            defenseWithoutDeckRemaining = new String[]{"playWithSameSuit", "throwTrump", "lowestCard"};
        } else if (level == Level.HARD) {

            attackWithDeckRemaining = new String[]{"trumpMarriage", "marriage", "attemptToFinishGame", "shouldPlayWithSameSuit", "lowestCard"};
            attackWithoutDeckRemaining = new String[]{"trumpMarriage", "marriage", "attemptToFinishGame", "trumpOrNot"};

            defenseWithDeckRemaining = new String[]{"canFinishHand", "greatestCard", "isCardWorthForTrump", "lowestWithoutSuit"};
            defenseWithoutDeckRemaining = new String[]{"playWithSameSuit", "throwTrump", "lowestCard"};
        }
    }

    public Map<String, MethodRequirements> getMethods(Hand hand, Card userCard){
        // A new map on each call keeps earlier results unchanged; being a HashMap it keeps no
        // insertion order, so callers needing an order take it from the name arrays.
        methodRequirementsMap = new HashMap<>();
        initMethods(PreferencesManager.getInstance().getDifficultyLevel(), hand, userCard);
        return methodRequirementsMap;
    }

    private void initMethods(Level level, Hand hand, Card userCard) {
        if (level == Level.EASY) {
            // Example, EASY with cards left and an open hand: lowestWithoutSuit gets no arguments,
            // while isCardWorthForTrump and greatestCard each get the user's card as their one
            // Card argument.
            if (hand.isCardLeftInDeck() && !hand.isHandClosed()) {
                methodRequirementsMap.put(defenseWithDeckRemaining[2], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithDeckRemaining[1], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
                methodRequirementsMap.put(defenseWithDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            } else if (!hand.isCardLeftInDeck() || hand.isHandClosed()) {
                methodRequirementsMap.put(defenseWithoutDeckRemaining[2], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithoutDeckRemaining[1], new MethodRequirements(null,null));
                // Of the three names, only playWithSameSuit receives the user's card here.
                methodRequirementsMap.put(defenseWithoutDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            }
        }

        // The MEDIUM defense arrays equal the EASY ones, so this map is the same; the two levels
        // differ only in their attack lists.
        if (level == Level.MEDIUM) {
            if (hand.isCardLeftInDeck() && !hand.isHandClosed()) {
                methodRequirementsMap.put(defenseWithDeckRemaining[2], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithDeckRemaining[1], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
                methodRequirementsMap.put(defenseWithDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            } else if (!hand.isCardLeftInDeck() || hand.isHandClosed()) {
                methodRequirementsMap.put(defenseWithoutDeckRemaining[2], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithoutDeckRemaining[1], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithoutDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            }
        }

        if (level == Level.HARD) {
            if (hand.isCardLeftInDeck() && !hand.isHandClosed()) {
                // The HARD array holds four names, so all four are added: the last one,
                // lowestWithoutSuit, takes no arguments and answers when the others give no card.
                methodRequirementsMap.put(defenseWithDeckRemaining[3], new MethodRequirements(null,null));
                // Indices 0 to 2 (canFinishHand, greatestCard, isCardWorthForTrump) each receive
                // the user's card.
                methodRequirementsMap.put(defenseWithDeckRemaining[2], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
                methodRequirementsMap.put(defenseWithDeckRemaining[1], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
                methodRequirementsMap.put(defenseWithDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            } else if (!hand.isCardLeftInDeck() || hand.isHandClosed()) {
                // With no cards left or the hand closed, HARD builds the same three entries as the
                // other levels.
                methodRequirementsMap.put(defenseWithoutDeckRemaining[2], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithoutDeckRemaining[1], new MethodRequirements(null,null));
                methodRequirementsMap.put(defenseWithoutDeckRemaining[0], new MethodRequirements(new Class[]{Card.class},new Object[]{userCard}));
            }
        }
    }

    /**
     * Returns the field array itself, so a caller that changes it changes later results too.
     */
    public String[] getDefensiveMoves(Hand hand) {
        if (hand.isCardLeftInDeck() && !hand.isHandClosed())
            return defenseWithDeckRemaining;
        else
            return defenseWithoutDeckRemaining;
    }

    /**
     * Example: HARD with cards left returns trumpMarriage first and lowestCard last.
     */
    public String[] getOffensiveMoves(Hand hand) {
        if (hand.isCardLeftInDeck() && !hand.isHandClosed())
            return attackWithDeckRemaining;
        else
            return attackWithoutDeckRemaining;
    }

}
