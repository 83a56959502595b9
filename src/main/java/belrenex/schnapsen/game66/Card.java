package belrenex.schnapsen.game66;

/**
 * One playing card. The value is its card points (Deck's rank codes); the id is its position in the
 * shuffled deck and doubles as the id of the view that shows it.
 */
public class Card {

    private final int suit;
    private final int value;
    private int id;
    private boolean isCardRaised;

    public Card(int suit, int value) {
        this.suit = suit;
        this.value = value;
    }

    public int getSuit() {
        return suit;
    }

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The suit's word; lowercased it names the card images, e.g. "heart11".
     */
    public String suitAsString() {
        switch (suit) {
            case Deck.SPADE:
                return "Spade";
            case Deck.HEART:
                return "Heart";
            case Deck.CLUB:
                return "Club";
            default:
                return "Diamond";
        }
    }

    /**
     * Same suit and a lower value; a card of another suit is neither lower nor greater.
     */
    public boolean isLowerThen(Card card) {
        return card != null && suit == card.suit && value < card.value;
    }

    public boolean isGreaterThen(Card card) {
        return card != null && suit == card.suit && value > card.value;
    }

    public boolean isEqualTo(Card card) {
        return card != null && suit == card.suit && value == card.value;
    }

    public boolean isCardRaised() {
        return isCardRaised;
    }

    public void setCardRaised(boolean cardRaised) {
        isCardRaised = cardRaised;
    }

    public int getImageResource() {
        return ImageResourceGenerator.getOpenCardImage(this);
    }
}
