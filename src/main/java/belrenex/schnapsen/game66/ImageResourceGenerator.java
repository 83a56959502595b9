/*
 * Maps cards to drawable resource ids by building a resource name and looking it up in the
 * application's package with Resources.getIdentifier, which returns 0 when no drawable has that
 * name. Face images use the lowercased suit string plus the value, the trump marker the suit
 * alone, and the closed-hand marker the suit plus "_closed".
 */
package belrenex.schnapsen.game66;

public class ImageResourceGenerator {
    /**
     * The name is the lowercased suit string followed by the decimal value with no separator, so
     * value 10 gives the suit string then "10".
     */
    static int getOpenCardImage(Card card){
        return GameApplication.getInstance().getResources().getIdentifier(
                card.suitAsString().toLowerCase() + Integer.toString(card.getValue()),
                "drawable",
                GameApplication.getInstance().getPackageName()
        );
    }

    /**
     * Uses the same naming as the Card overload for callers that hold only a suit string and a
     * value.
     */
    static int getOpenCardImage(String suit, int value){
        return GameApplication.getInstance().getResources().getIdentifier(
                suit.toLowerCase() + Integer.toString(value),
                "drawable",
                GameApplication.getInstance().getPackageName()
        );
    }

    /**
     * A single fixed name serves as the face-down image for every card.
     */
    static int getCloseCardImage(){
        return GameApplication.getInstance().getResources().getIdentifier(
                "close_card",
                "drawable",
                GameApplication.getInstance().getPackageName()
        );
    }

    static int getTrumpCardImage(Card trump){
        return GameApplication.getInstance().getResources().getIdentifier(
                trump.suitAsString().toLowerCase(),
                "drawable",
                GameApplication.getInstance().getPackageName()
        );
    }

    static int getHandClosedImage(Card trump){
        return GameApplication.getInstance().getResources().getIdentifier(
                trump.suitAsString().toLowerCase() + "_closed",
                "drawable",
                GameApplication.getInstance().getPackageName()
        );
    }
}
