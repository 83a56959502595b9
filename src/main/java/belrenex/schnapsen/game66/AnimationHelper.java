package belrenex.schnapsen.game66;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belrenex.schnapsen.game66.databinding.MarriageDialogBinding;
import belrenex.schnapsen.game66.databinding.TrumpChangeLayoutBinding;

/**
 * The table's short view animations. Each one leaves the views in the state GameActivity reads
 * next and, where GameActivity waits for it, makes the hand-off call at its end.
 */
public class AnimationHelper {

    private static final long MOVE_DURATION = 300;
    private static final long DIALOG_DURATION = 1500;
    private static AnimationHelper instance;

    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    /**
     * Raises the tapped card and lowers any other raised one; only the tapped card's tag is marked
     * raised.
     */
    public void startRaiseAnimationONCardClick(View view, RelativeLayout userHandLayout) {
        for (int i = 0; i < userHandLayout.getChildCount(); i++) {
            View child = userHandLayout.getChildAt(i);
            boolean raise = child == view;
            ((Card) child.getTag()).setCardRaised(raise);
            child.animate().translationY(raise ? -Utils.dpToPx(20) : 0).setDuration(150).start();
        }
    }

    /**
     * The card flies from its hand to targetSlot, then the play is completed there.
     */
    public void startCardPlayAnimation(View view, ImageView targetSlot, RelativeLayout handLayout, int direction, Card card, ImageView userPlayedCard, ImageView computerPlayedCard, Communication.onMovesCompleted listener) {
        flyTo(view, targetSlot, () -> startCardPlayAction(view, targetSlot, handLayout, direction, card, userPlayedCard, computerPlayedCard, listener));
    }

    /**
     * Completes a play whose card is already over targetSlot: the view leaves the hand, the slot
     * shows and holds the card, and the listener gets both slots, the computer's first.
     */
    public void startCardPlayAction(View view, ImageView targetSlot, RelativeLayout handLayout, int direction, Card card, ImageView userPlayedCard, ImageView computerPlayedCard, Communication.onMovesCompleted listener) {
        handLayout.removeView(view);
        calculateTopMargins(handLayout, direction);
        card.setCardRaised(false);
        targetSlot.setImageResource(card.getImageResource());
        targetSlot.setTag(card);
        listener.onMovesCompleted((Card) computerPlayedCard.getTag(), (Card) userPlayedCard.getTag());
    }

    /**
     * Fans the just-dealt stack out into a hand, each card sliding from the first card's place.
     */
    public void animateLayoutChanges(RelativeLayout handLayout, int direction) {
        calculateTopMargins(handLayout, direction);
        for (int i = 0; i < handLayout.getChildCount(); i++) {
            View child = handLayout.getChildAt(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
            child.setTranslationX(-params.leftMargin);
            child.animate().translationX(0).setDuration(MOVE_DURATION).start();
        }
    }

    /**
     * Lays the hand's cards out side by side in list order, overlapping and turned as a fan:
     * outer cards lower in the user's hand (direction 1), higher in the computer's (direction -1).
     */
    public void calculateTopMargins(RelativeLayout handLayout, int direction) {
        int count = handLayout.getChildCount();
        int width = handLayout.getWidth() > 0 ? handLayout.getWidth() : handLayout.getResources().getDisplayMetrics().widthPixels;
        int cardWidth = Utils.dpToPx(Cts.CARD_WIDTH);
        int step = count > 1 ? Math.min(cardWidth * 3 / 5, (width - Utils.dpToPx(Cts.CARD_MAX_WIDTH_BASED_ON_MAX_ANGLE)) / (count - 1)) : 0;
        int start = (width - step * (count - 1) - cardWidth) / 2;
        float middle = (count - 1) / 2f;
        for (int i = 0; i < count; i++) {
            View child = handLayout.getChildAt(i);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
            float offset = Math.abs(i - middle);
            params.leftMargin = start + i * step;
            params.topMargin = Utils.dpToPx((int) (2 + 3 * (direction == Cts.DIRECTION_UP ? offset : middle - offset)));
            child.setLayoutParams(params);
            float angle = Math.max(-Cts.CARD_MAX_ROTATION_ANGLE, Math.min(Cts.CARD_MAX_ROTATION_ANGLE, (i - middle) * Cts.CARD_ROTATION_ANGLE));
            child.setRotation(direction * angle);
        }
    }

    /**
     * The drawn card leaves the deck and flies to its place in the hand, open for the user and
     * face down for the computer; then the drawer may exchange the trump nine.
     */
    public void addCardAnimation(CardView deckCardView, CardView handCardView, boolean isUserCard, int index, RelativeLayout remainingCardsLayout, GameActivity activity) {
        int[] fromDeck = offset(handCardView, deckCardView);
        remainingCardsLayout.removeView(deckCardView);
        handCardView.setImageResource(isUserCard ? ((Card) handCardView.getTag()).getImageResource() : ImageResourceGenerator.getCloseCardImage());
        handCardView.setTranslationX(fromDeck[0]);
        handCardView.setTranslationY(fromDeck[1]);
        handCardView.animate().translationX(0).translationY(0).setDuration(MOVE_DURATION)
                .withEndAction(() -> activity.changeTrumpNine(isUserCard)).start();
    }

    /**
     * Both played cards go towards the winner's side and fade; they are put back in place, empty,
     * for the next trick.
     */
    public void earnAnimation(RelativeLayout winnerSideLayout, ImageView computerPlayedCard, ImageView userPlayedCard) {
        for (ImageView playedCard : new ImageView[]{computerPlayedCard, userPlayedCard}) {
            playedCard.animate().translationY(offset(playedCard, winnerSideLayout)[1]).alpha(0).setDuration(400).withEndAction(() -> {
                playedCard.setImageResource(0);
                playedCard.setTranslationY(0);
                playedCard.setAlpha(1f);
            }).start();
        }
    }

    /**
     * Shows the game score, and "+N" growing beside it when the last hand earned N points.
     */
    public void scaleUpAnimation(TextView gameScoreText, TextView earnedAnimText, int lastEarnedPoint, int gameScore) {
        gameScoreText.setText(String.valueOf(gameScore));
        if (lastEarnedPoint > 0) {
            earnedAnimText.setText("+" + lastEarnedPoint);
            earnedAnimText.setVisibility(View.VISIBLE);
            earnedAnimText.setScaleX(0);
            earnedAnimText.setScaleY(0);
            earnedAnimText.animate().scaleX(1).scaleY(1).setDuration(600).start();
        } else {
            earnedAnimText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The table's sound box is saved as the sound setting.
     */
    public void soundClickAnimation(View checkSound, Context context) {
        PreferencesManager.getInstance().setSoundEnabled(((CheckBox) checkSound).isChecked());
        checkSound.setScaleX(1.2f);
        checkSound.setScaleY(1.2f);
        checkSound.animate().scaleX(1).scaleY(1).setDuration(200).start();
    }

    /**
     * Shows the king and queen of the card's suit with the points: 40 in trumps, else 20.
     */
    public void showMarriageDialog(Card card, RelativeLayout rootLayout, Hand hand, Context context) {
        MarriageDialogBinding dialog = MarriageDialogBinding.inflate(LayoutInflater.from(context), rootLayout, true);
        dialog.king.setImageResource(ImageResourceGenerator.getOpenCardImage(card.suitAsString(), Deck.KING));
        dialog.queen.setImageResource(ImageResourceGenerator.getOpenCardImage(card.suitAsString(), Deck.QUEEN));
        dialog.marriagePoint.setText(card.getSuit() == hand.getTrump().getSuit() ? "40" : "20");
        showBriefly(rootLayout, dialog.getRoot());
    }

    /**
     * Shows the trump card taken and the nine given for it.
     */
    public void showTrumpNineChangeDialog(RelativeLayout rootLayout, Hand hand, Context context) {
        TrumpChangeLayoutBinding dialog = TrumpChangeLayoutBinding.inflate(LayoutInflater.from(context), rootLayout, true);
        dialog.trump.setImageResource(hand.getTrump().getImageResource());
        dialog.trumpNine.setImageResource(hand.getTrumpNine().getImageResource());
        showBriefly(rootLayout, dialog.getRoot());
    }

    /**
     * Turns the deck's trump face down and, the first time only, says what closing means.
     */
    public void showHandCloseDialog(RelativeLayout remainingCardsLayout, Hand hand, Context context) {
        ((ImageView) remainingCardsLayout.getChildAt(0)).setImageResource(ImageResourceGenerator.getHandClosedImage(hand.getTrump()));
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        if (!preferencesManager.isHandCloseMessageRead()) {
            Toast.makeText(context, R.string.hand_close_message, Toast.LENGTH_LONG).show();
            preferencesManager.setHandCloseTextReadState(true);
        }
    }

    /**
     * The nine rises to the deck's trump place and the deck shows it; the nine's view stays in
     * the hand until the callback takes it out.
     */
    public void startTrumpNineRiseAnimation(CardView nineView, CardView deckTrumpView, int direction, RelativeLayout handLayout, Communication.onTrumpAnimation callback) {
        flyTo(nineView, deckTrumpView, () -> {
            deckTrumpView.setImageResource(((Card) nineView.getTag()).getImageResource());
            callback.onTrumpAnimation(nineView, handLayout.indexOfChild(nineView), handLayout);
        });
    }

    private void flyTo(View view, View target, Runnable endAction) {
        int[] distance = offset(view, target);
        view.animate().translationXBy(distance[0]).translationYBy(distance[1]).setDuration(MOVE_DURATION)
                .withEndAction(endAction).start();
    }

    /**
     * How far target lies from view on screen, x and y.
     */
    private static int[] offset(View view, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        view.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        return new int[]{to[0] - from[0], to[1] - from[1]};
    }

    private void showBriefly(RelativeLayout rootLayout, View dialog) {
        dialog.bringToFront();
        rootLayout.postDelayed(() -> rootLayout.removeView(dialog), DIALOG_DURATION);
    }
}
