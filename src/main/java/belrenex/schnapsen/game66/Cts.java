/*
 * Shared constants: ad identifiers, card size, direction signs, rotation angles, a log tag and the
 * number of cards per suit.
 */
package belrenex.schnapsen.game66;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;
import static java.lang.Math.toRadians;

public class Cts {

    static final String BELRENEX_AD_ID = "YOUR_BELRENEX_ADMOB_APP_ID";
    static final String APPCENT_AD_ID= "YOUR_APPCENT_ADMOB_APP_ID";

    static final String APPCENT_INTERSTITIAL_AD_UNIT_ID = "YOUR_APPCENT_INTERSTITIAL_AD_UNIT_ID";
    static final String APPCENT_BANNER_AD_UNIT_AD = "YOUR_APPCENT_BANNER_AD_UNIT_ID";

    static final String BELRENEX_INTERSTITIAL_AD_UNIT_ID = "YOUR_BELRENEX_INTERSTITIAL_AD_UNIT_ID";
    static final String BELRENEX_BANNER_AD_UNIT_AD = "YOUR_BELRENEX_BANNER_AD_UNIT_ID";

    static final int CARD_WIDTH = 75;
    static final int CARD_HEIGHT = 100;
    static final int DIRECTION_UP = 1;
    static final int DIRECTION_DOWN = -1;
    /**
     * Worked value: sqrt(75² + 100²) = sqrt(5625 + 10000) = sqrt(15625) = 125.
     */
    static final int CARD_DIAGONAL = (int) (sqrt(pow(CARD_WIDTH, 2) + pow(CARD_HEIGHT, 2)));
    static final int CARD_MAX_ROTATION_ANGLE = 25;
    static final int CARD_ROTATION_ANGLE = 10;
    static final String LOG_TAG = "sixty_six";
    /**
     * Worked value: 125 × cos(28°) ≈ 125 × 0.883 ≈ 110.4, cast down to 110.
     */
    static final int CARD_MAX_WIDTH_BASED_ON_MAX_ANGLE= (int) (CARD_DIAGONAL * cos(toRadians(28)));

    /**
     * Six cards per suit, matching the six ranks Deck builds; Deck.remainingCardCountForSuit
     * subtracts removed cards from this.
     */
    static final int CARD_COUNT = 6;
}
