/*
 * Runs one hand of a card game played to 66 points between the user and a computer opponent, and
 * carries the running game score across hands through GameData. onCreate builds a Hand model and
 * mirrors its user hand, computer hand and deck as CardView children of three layouts, keeping
 * view order equal to list order. Cards are played through clickListener, either by taps or by
 * touchListener forwarding a drag to it; the computer plays by programmatic callOnClick on a child
 * picked by the static moveListener. Once both played-card slots hold tags, onMovesCompleted
 * resolves the trick, scores it and draws new cards. Reaching 66 opens the end-of-hand dialog,
 * which awards game points and re-deals by recreating the activity.
 */
package belrenex.schnapsen.game66;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import belrenex.schnapsen.game66.databinding.ActivityGame2Binding;
import belrenex.schnapsen.game66.defvalues.RemoteConfigKeyDef;
import belrenex.schnapsen.game66.ui.fragments.RateUsDialogFragment;
import belrenex.schnapsen.game66.utils.helpers.FirebaseAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives the moves-completed, trump-nine and player-name callbacks through its Communication
 * interfaces, so animations and dialogs report back here.
 */
public class GameActivity extends BaseActivity implements Communication.onMovesCompleted, Communication.onTrumpNine, Communication.onConnectedGoogle {
    private ActivityGame2Binding binding;
    /**
     * Side that leads the current trick, which is the winner of the previous one. It starts from
     * GameData and is changed only by sumUserScore and sumComputerScore. Marriages, closing,
     * trump-nine swaps and the follow-suit rule all check it.
     */
    private Game.Deal turn;
    /**
     * Trick and marriage points in the current hand. Either side reaching 66 ends the hand in
     * sumScore.
     */
    private Integer userScore, computerScore;
    /**
     * Model holding both hands, the deck, the trump and the cards each side has won. The hand
     * layouts must mirror its lists by index, because model indexes are used as child indexes.
     */
    private Hand hand;
    /**
     * True from ACTION_DOWN until ACTION_UP, so move events only drag a card after a down event.
     */
    private boolean isMoving;
    /**
     * Bounds of the table area, used as the drop target for dragged cards. It stays null until the
     * post in prepareGameArea runs after layout.
     */
    private Rect greenAreaRect;
    /**
     * Set while a dragged card's test point lies inside greenAreaRect. It decides whether
     * releasing the card plays it.
     */
    private boolean isGreenTableFocused;
    /**
     * Card of the view most recently tapped or touched. The listeners, disableCards and the
     * marriage check share it.
     */
    private Card card;
    /**
     * True during the first second of dealing, so onMovesCompleted does not enable user cards
     * before the deal has spread out.
     */
    private boolean isFirstDealing;
    private MediaPlayer mediaPlayer;
    /**
     * Latch for the double tap that closes the hand. The first tap on the deck arms it for one
     * second, and a second tap inside that second closes the hand.
     */
    private boolean canCloseHand;
    /**
     * While set, onMovesCompleted does not resolve a trick. onResume clears it and replays the
     * check.
     */
    private boolean isActivityPaused;
    /**
     * Interstitial ad. It is created only once either game score has reached 3, and it is shown
     * when the game ends.
     */
    private InterstitialAd fullScreenAd;
    /**
     * Set whenever a card is played, so the delayed reply in clickListener fires only after a real
     * play; it is cleared once the reply is made.
     */
    private boolean shouldComputerMove;
    /**
     * Supplies every computer move. Because it is static, it must be set through setMoveListener
     * before any computer move is scheduled, and it outlives recreate().
     */
    private static Communication.MoveListener moveListener;
    /**
     * Picks the delay before a computer lead after a won trick: 1500 ms when set, 3000 ms
     * otherwise. A trump-nine swap sets it to isUserCard, and each scheduled lead sets it back to
     * true.
     */
    private boolean isComputerChangedTrumpNine = false;
    /**
     * Set after the computer's opening lead of a hand and cleared once a trick is scored. While
     * set, the delayed reply in clickListener is suppressed.
     */
    private boolean isComputerFirstMove;
    /**
     * Incremented by reDeal, and compared with exactly 3 by unlock3GamesInRow.
     */
    private int gameCountInRow = 0;

    /**
     * A fresh instance is built for each deal, including the one made by recreate(), so hand
     * points always start at zero.
     */
    public GameActivity() {
        userScore = computerScore = 0;
    }

    /**
     * Keeps the screen on only while the sleep-mode preference is on. It runs from onCreate and
     * from onResume, so a change made elsewhere takes effect on return.
     */
    private void setGamePreferences() {
        if (PreferencesManager.getInstance().isSleepModeEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Single tap handler for the sound toggle, the user's cards, the computer's cards (clicked by
     * code) and the deck layout, which is used for closing the hand.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The sound toggle returns early, so it never schedules a computer reply below.
            if (view.getId() == R.id.checkSound) {
                AnimationHelper.getInstance().soundClickAnimation(view, GameActivity.this);
                return;
            }

            // Only card views update the shared card. A tap on the deck layout leaves the previous
            // card in place.
            if (view instanceof CardView) {
                card = (Card) view.getTag();
            }
            /////////////////////////////////////////////  USER MOVE - TAP
            if (clickedViewIsOneViewOf(binding.userHandLayout, view) && shouldPlayAsSameSuit(card)) {
                // A user card is played only when it is already raised and the follow-suit rule
                // allows it; a tap on a card that is not raised only raises it. A card the rule
                // refuses does nothing here.
                if (isCardRaised(card)) {
                    // Locks the whole user hand so a second card cannot be played before the trick
                    // resolves. sumUserScore or onMovesCompleted unlock it again.
                    disableEnableCardsClickAction(false);
                    // The card leaves the model before the marriage check, which receives the
                    // played card separately.
                    hand.removeCardFromHand(hand.getUserHand(), card);
                    shouldComputerMove = true;
                    checkIfMarriageExist(hand.getUserHand(), card, true);
                    playMedia(R.raw.sound_throw);
                    // Card play animation
                    if (PreferencesManager.getInstance().getCardPlayStyleAsClick()) {
                        AnimationHelper.getInstance().startCardPlayAnimation(view, binding.userPlayedCard, binding.userHandLayout, Cts.DIRECTION_UP, card, binding.userPlayedCard, binding.computerPlayedCard, GameActivity.this);
                    } else {
                        AnimationHelper.getInstance().startCardPlayAction(view, binding.userPlayedCard, binding.userHandLayout, Cts.DIRECTION_UP, card, binding.userPlayedCard, binding.computerPlayedCard, GameActivity.this);
                    }
                } else {

                    // Raising a card is also the user's first interaction, so it hides the
                    // leaderboard list.
                    playMedia(R.raw.sound_click);
                    removeLeaderBoard();
                    // Card raise animation on click
                    AnimationHelper.getInstance().startRaiseAnimationONCardClick(view, binding.userHandLayout);
                }
                /////////////////////////////////////////////  COMPUTER MOVE - TAP
            } else if (clickedViewIsOneViewOf(binding.computerHandLayout, view)) {


                // Reached only through callOnClick on a computer hand child chosen by
                // moveListener. The computer's card needs no raise and no follow-suit check.
                hand.removeCardFromHand(hand.getComputerHand(), card);
                shouldComputerMove = true;
                checkIfMarriageExist(hand.getComputerHand(), card, false);
                playMedia(R.raw.sound_throw);
                removeLeaderBoard();
                // Card play animation
                AnimationHelper.getInstance().startCardPlayAnimation(view, binding.computerPlayedCard, binding.computerHandLayout, Cts.DIRECTION_DOWN, card, binding.userPlayedCard, binding.computerPlayedCard, GameActivity.this);

                /////////////////////////////////////////////  USER CLOSE A HAND - TAP
            } else if (canUserCloseHand(view)) {
                // A second deck tap within one second of the first closes the hand and shows its
                // dialog. After that, canUserCloseHand fails because the hand is closed.
                if (canCloseHand) {
                    AnimationHelper.getInstance().showHandCloseDialog(binding.remainingCardsLayout, hand, GameActivity.this);
                    canCloseHand = false;
                    hand.setHandClosed(true);
                } else {
                    canCloseHand = true;
                    // Opens the one-second window for the second tap, then disarms the latch.
                    new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            canCloseHand = false;
                        }
                    }.start();
                }

            }

            // 1 Second delay for Computer move on Open a Hand
            binding.computerHandLayout.postDelayed(() -> {
                // One second after any click, the computer answers a user lead. For example, if
                // the user has just played and the computer slot is still empty, it clicks the
                // card moveListener picks. If the computer has already played, or nothing was
                // played, nothing happens.
                if (binding.computerPlayedCard.getTag() == null && binding.userPlayedCard.getTag() != null && shouldComputerMove) {
                    // getChildAt returns null for an index out of range, such as the -1 that
                    // cardIndex gives when there is no match, so the reply is skipped in that
                    // case.
                    if (!isComputerFirstMove && !isHandFinished() && binding.computerHandLayout.getChildAt(cardIndex(moveListener.onComputerMove(hand, (Card) binding.userPlayedCard.getTag()))) != null) {
                        // This click re-enters the computer branch above, which removes the card
                        // from the model and animates it into the computer slot.
                        binding.computerHandLayout.getChildAt(cardIndex(moveListener.onComputerMove(hand, (Card) binding.userPlayedCard.getTag()))).callOnClick();
                        shouldComputerMove = false;
                        isComputerFirstMove = false;
                    }
                }
            }, 1000);
        }

        // Matches by id, since each card view's id is its card's id. Every child must carry a Card
        // tag, or the cast fails.
        private boolean clickedViewIsOneViewOf(RelativeLayout relativeLayout, View view) {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                if (((Card) relativeLayout.getChildAt(i).getTag()).getId() == view.getId()) {
                    return true;
                }
            }
            return false;
        }
    };
    /**
     * Drag-to-play for user cards when the click play style is off. A release on the table goes
     * through clickListener, so both styles share one play path.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            CardView cardView = (CardView) view;
            card = (Card) cardView.getTag();
            /////////////////////////////////////////////  USER MOVE - TOUCH
            disableCards();
            removeLeaderBoard();

            // On ACTION_DOWN the start position is stored and both springs are seeded with it, so
            // the drag starts from where the card sits and a cancelled drag can return there.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                float screenX = cardView.getX();
                float screenY = cardView.getY();
                cardView.setFirstX(screenX);
                cardView.setFirstY(screenY);
                cardView.springX.setCurrentValue(screenX);
                cardView.springY.setCurrentValue(screenY);
                isMoving = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                isMoving = false;
                // Plays the card when it is released over the table, or when it is flicked upward
                // faster than 1200 in the spring's units (a negative Y velocity is upward), but
                // only if the follow-suit rule allows it.
                if ((isGreenTableFocused || cardView.springY.getVelocity() < -1200) && shouldPlayAsSameSuit((Card) cardView.getTag())) {
                    isGreenTableFocused = false;
                    cardView.setRotation(0);
                    int[] locations = new int[2];
                    binding.userPlayedCard.getLocationOnScreen(locations);
                    // Sends the card's springs to the on-screen position of the user's played-card
                    // slot.
                    cardView.springX.setEndValue(locations[0]);
                    cardView.springY.setEndValue(locations[1]);
                    // Marks the card raised so that isCardRaised passes and the click below takes
                    // the play branch instead of the raise branch.
                    for (int i = 0; i < binding.userHandLayout.getChildCount(); i++) {
                        if (card.isEqualTo((Card) binding.userHandLayout.getChildAt(i).getTag())) {
                            ((Card) binding.userHandLayout.getChildAt(i).getTag()).setCardRaised(true);
                        }
                    }
                    // Swaps in the click listener and fires it, so the model update, marriage
                    // check, sound and animation all run through one path.
                    cardView.setOnClickListener(clickListener);
                    cardView.callOnClick();

                } else {
                    // A release off the table snaps the card back to where it started and unlocks
                    // the hand.
                    cardView.springX.setEndValue(cardView.getFirstX());
                    cardView.springY.setEndValue(cardView.getFirstY());
                    disableEnableCardsClickAction(true);
                }
            } else {
                if (isMoving) {
                    // Centres the card under the finger by offsetting the raw touch point by half
                    // the card's width and height.
                    cardView.springX.setEndValue((int) (motionEvent.getRawX() - cardView.getWidth() / 2));
                    cardView.springY.setEndValue((int) (motionEvent.getRawY() - cardView.getHeight() / 2));
                    // The point tested against the table is the finger's x and the dragged card's
                    // top edge, which is half a card height above the finger.
                    if (greenAreaRect.contains((int) (motionEvent.getRawX()), (int) (motionEvent.getRawY() - cardView.getHeight() / 2))) {
                        isGreenTableFocused = true;
                    } else {
                        isGreenTableFocused = false;
                    }
                }
            }

            // Consuming every event keeps the move and up events coming to this view.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initViews and prepareGameArea touch views. The leaderboard
        // appears only at the start of a fresh game, and the remote config check may open the rate
        // dialog.
        super.onCreate(savedInstanceState);
        binding = ActivityGame2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        prepareGameArea();
        setGamePreferences();
        loadAd();
        showLeaderBoard();
        remoteConfigGameCount();
    }


    /**
     * Adds one CardView per card, in list order: face up for the user and face down for the
     * computer. Each view is disabled until the dealing delay, its id is the card's id, and its
     * tag is the Card.
     */
    private void prepareHandLayouts(RelativeLayout layout, boolean isUserHand, List<Card> cards) {

        for (Card c : cards) {
            CardView cardView = new CardView(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(Cts.CARD_WIDTH), Utils.dpToPx(Cts.CARD_HEIGHT));
            cardView.setImageResource(isUserHand ? ImageResourceGenerator.getOpenCardImage(c) : ImageResourceGenerator.getCloseCardImage());
            // In drag style, user cards get the touch listener. Computer cards always get the
            // click listener, because the computer plays through callOnClick.
            if (isUserHand && !PreferencesManager.getInstance().getCardPlayStyleAsClick()) {
                cardView.setOnTouchListener(touchListener);
            } else {
                cardView.setOnClickListener(clickListener);
            }
            cardView.setEnabled(false);
            cardView.setId(c.getId());
            cardView.setLayoutParams(layoutParams);
            cardView.setTag(c);
            layout.addView(cardView);
        }
    }

    private void initViews() {
        // Each later bringToFront call lands on top, so the deck layout draws above both hands.
        binding.checkSound.setOnClickListener(clickListener);
        binding.checkSound.setChecked(PreferencesManager.getInstance().isSoundEnabled());
        binding.computerHandLayout.bringToFront();
        binding.userHandLayout.bringToFront();
        binding.remainingCardsLayout.bringToFront();
    }

    private void prepareGameArea() {

        // Sets up the deal on a timeline. At 1 s the hands spread and dealing ends. At 2 s the
        // bottom deck card turns face up. At 2.7 s the computer leads if it starts. User cards
        // unlock at 2 s, or at 3 s when the computer starts.
        hand = new Hand();
        new Movement();
        // Set game start turn
        turn = GameData.getGameStartTurn();
        // Shows the trump card's image beside the table.
        binding.trumpImage.setBackground(getResources().getDrawable(ImageResourceGenerator.getTrumpCardImage(hand.getTrump())));

        setScore(binding.userScore, userScore);
        // Animates each side's running game score, together with the points it earned in the last
        // hand.
        AnimationHelper.getInstance().scaleUpAnimation(binding.userGameScoreText, binding.userEarnedScoreAnimText, GameData.getUserLastEarnedPoint(), GameData.getUserGameScore());
        AnimationHelper.getInstance().scaleUpAnimation(binding.computerGameScoreText, binding.computerEarnedScoreAnimText, GameData.getComputerLastEarnedPoint(), GameData.getComputerGameScore());
        binding.remainingCardsLayout.setOnClickListener(clickListener);
        binding.userName.setText(PreferencesManager.getInstance().getPlayerName());
        binding.computerName.setText(GameData.getComputerName());

        prepareHandLayouts(binding.userHandLayout, true, hand.getUserHand());
        prepareHandLayouts(binding.computerHandLayout, false, hand.getComputerHand());

        // This handler used to show cards on the fly for 1 second to the user and computer when game starts.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            AnimationHelper.getInstance().animateLayoutChanges(binding.userHandLayout, Cts.DIRECTION_UP);
            AnimationHelper.getInstance().animateLayoutChanges(binding.computerHandLayout, Cts.DIRECTION_DOWN);
            isFirstDealing = false;
        }, 1000);
        // Set right away and cleared by the one-second handler above.
        isFirstDealing = true;
        // When the computer starts, user cards unlock at 3000 ms, after its lead at 2700 ms has
        // landed.
        binding.userHandLayout.postDelayed(() -> disableEnableCardsClickAction(true), GameData.getGameStartTurn() == Game.Deal.USER_TURN ? 2000 : 3000);

        // Adding Remaining Cards to second view
        for (int i = 0; i < hand.getDeck().size(); i++) {
            // Stacks the remaining cards in deck order, each 1.2 dp lower than the previous; for
            // example, the card at index 5 gets a top margin of 6 dp. Draws take the last
            // children, and index 0 stays at the bottom of the draw order.
            CardView cardView = new CardView(this);
            Card c = hand.getDeck().get(i);
            cardView.setImageResource(ImageResourceGenerator.getCloseCardImage());
            cardView.setId(c.getId());
            cardView.setTag(c);
            cardView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(Cts.CARD_WIDTH), Utils.dpToPx(Cts.CARD_HEIGHT));
            layoutParams.topMargin = (int) (i * Utils.dpToPx(1.2f));

            binding.remainingCardsLayout.addView(cardView, layoutParams);
        }


        // After two seconds, child 0 is turned face up and raised by 40 dp. This is the card that
        // changeTrumpNine swaps with, and that hand.getDeck() slot 0 mirrors.
        binding.remainingCardsLayout.postDelayed(() -> {
            CardView cardView = (CardView) binding.remainingCardsLayout.getChildAt(0);
            cardView.setImageResource(((Card) cardView.getTag()).getImageResource());
            cardView.animate().translationY(Utils.dpToPx(-40)).start();
        }, 2000);

        // Change computer turn icon arrow
        if (GameData.getGameStartTurn() == Game.Deal.COMPUTER_TURN) {
            // The computer's opening lead passes a null user card, since the user's slot is still
            // empty.
            binding.computerHandLayout.postDelayed(() -> {
                binding.computerHandLayout.getChildAt(cardIndex(moveListener.onComputerMove(hand, (Card) binding.userPlayedCard.getTag()))).callOnClick();
                isComputerFirstMove = true;
                setComputerTurnArrowVisible();
            }, 2700);

        } else {
            setUserTurnArrowVisible();
        }

        // Posted so the bounds are read after layout, when getLeft and the other edges hold real
        // values.
        binding.greenArea.post(() -> greenAreaRect = new Rect(binding.greenArea.getLeft(), binding.greenArea.getTop(), binding.greenArea.getRight(), binding.greenArea.getBottom()));
    }

    private boolean shouldPlayAsSameSuit(Card card) {
        // Following suit is required only when the deck is empty or the hand is closed, and the
        // computer has led. The helper then checks the user's card against the computer's played
        // card. In every other case any card may be played.
        if ((binding.remainingCardsLayout.getChildCount() == 0 || hand.isHandClosed()) && turn == Game.Deal.COMPUTER_TURN) {
            return hand.hasUserGotCardWithSameSuitAsComputerCard((Card) binding.computerPlayedCard.getTag(), card);
        } else {
            return true;
        }
    }

    /**
     * Disables all user cards except the one currently being played.
     */
    private void disableCards() {
        for (int i = 0; i < binding.userHandLayout.getChildCount(); i++) {
            if (!((Card) binding.userHandLayout.getChildAt(i).getTag()).isEqualTo(card)) {
                binding.userHandLayout.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * The user can close only by tapping the deck on their own lead, on a hand not yet closed,
     * with more than two cards left and at least one trick already won. For example, with exactly
     * two cards left closing is refused.
     */
    private boolean canUserCloseHand(View view) {
        return view.getId() == R.id.remainingCardsLayout && turn == Game.Deal.USER_TURN && !hand.isHandClosed() && binding.remainingCardsLayout.getChildCount() > 2 && !hand.getUserEarnedCards().isEmpty();
    }

    /**
     * Enables or disables every user card view together, for example to lock the hand while a
     * trick resolves.
     */
    private void disableEnableCardsClickAction(boolean isEnabled) {
        for (int i = 0; i < binding.userHandLayout.getChildCount(); i++) {
            binding.userHandLayout.getChildAt(i).setEnabled(isEnabled);
        }
    }

    /**
     * Reads the raised flag on the Card objects tagged to the user's views. The drag path sets
     * this flag before it fires a click.
     */
    private boolean isCardRaised(Card card) {
        for (int i = 0; i < binding.userHandLayout.getChildCount(); i++) {
            Card c = (Card) binding.userHandLayout.getChildAt(i).getTag();
            if (c.isEqualTo(card) && c.isCardRaised()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the trump pair, worth 40, before the plain pair, worth 20, so only one marriage
     * scores per play. It scores only for the side in turn that has already won a trick. Only the
     * user's score text is refreshed. sumScore may end the hand: for example, user 30 plus 40
     * gives 70 and opens the end-of-hand dialog.
     */
    private void checkIfMarriageExist(List<Card> cards, Card card, boolean isUserCard) {
        if (hand.hasHandGotTrumpKingAndQueenPair(cards, card) && isUserCard && !hand.getUserEarnedCards().isEmpty() && turn == Game.Deal.USER_TURN) {
            sumScore(40, ScoreType.USER_SCORE);
            setScore(binding.userScore, userScore);
            AnimationHelper.getInstance().showMarriageDialog(card, binding.rootLinearLayout, hand, this);
        } else if (hand.hasHandGotTrumpKingAndQueenPair(cards, card) && !isUserCard && !hand.getComputerEarnedCards().isEmpty() && turn == Game.Deal.COMPUTER_TURN) {
            sumScore(40, ScoreType.COMPUTER_SCORE);
            AnimationHelper.getInstance().showMarriageDialog(card, binding.rootLinearLayout, hand, this);
        } else if (hand.hasHandGotKingAndQueenPair(cards, card) && isUserCard && !hand.getUserEarnedCards().isEmpty() && turn == Game.Deal.USER_TURN) {
            sumScore(20, ScoreType.USER_SCORE);
            setScore(binding.userScore, userScore);
            AnimationHelper.getInstance().showMarriageDialog(card, binding.rootLinearLayout, hand, this);
        } else if (hand.hasHandGotKingAndQueenPair(cards, card) && !isUserCard && !hand.getComputerEarnedCards().isEmpty() && turn == Game.Deal.COMPUTER_TURN) {
            sumScore(20, ScoreType.COMPUTER_SCORE);
            AnimationHelper.getInstance().showMarriageDialog(card, binding.rootLinearLayout, hand, this);
        }
    }

    /**
     * Draws the deck card at index into a hand. The model takes its card, and the index of this
     * view's card in the model list then becomes the view's insert position, so view order matches
     * model order. This relies on the model drawing the same card that the view at index holds.
     */
    private void getCard(RelativeLayout cardLayout, boolean isUserCard, int direction, int index) {
        int i;

        CardView remainingCardView = (CardView) binding.remainingCardsLayout.getChildAt(index);
        Card card = (Card) remainingCardView.getTag();
        CardView cardView = new CardView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(Cts.CARD_WIDTH), Utils.dpToPx(Cts.CARD_HEIGHT));


        cardView.setTag(card);

        if (isUserCard && !PreferencesManager.getInstance().getCardPlayStyleAsClick()) {
            cardView.setOnTouchListener(touchListener);
        } else {
            cardView.setOnClickListener(clickListener);
        }

        cardView.setId(card.getId());
        cardView.setLayoutParams(layoutParams);
        cardView.setEnabled(false);


        if (isUserCard) {
            hand.addCardToHand(hand.getUserHand());
            i = addedCardIndexInHand(hand.getUserHand(), card);
            cardView.setImageResource(ImageResourceGenerator.getOpenCardImage(card));
        } else {
            hand.addCardToHand(hand.getComputerHand());
            i = addedCardIndexInHand(hand.getComputerHand(), card);
            cardView.setImageResource(ImageResourceGenerator.getCloseCardImage());
        }

        // Copied into a final local so the delayed lambda can capture it.
        int finalIndex = i;

        // After 300 ms the empty view is placed and the margins are recomputed. After a further
        // 400 ms the deck card is animated into it; its image stays blank until then.
        cardLayout.postDelayed(() -> {
            cardLayout.addView(cardView, finalIndex);
            AnimationHelper.getInstance().calculateTopMargins(cardLayout, direction);
            cardView.setImageResource(0);

            cardLayout.postDelayed(() -> AnimationHelper.getInstance().addCardAnimation(remainingCardView, cardView, isUserCard, index, binding.remainingCardsLayout, GameActivity.this), 400);

        }, 300);
    }


    /**
     * Position of card in the list, compared with isEqualTo, or -1 when it is absent.
     */
    private int addedCardIndexInHand(List<Card> cards, Card card) {
        for (int i = 0; i < cards.size(); i++) {
            if (card.isEqualTo(cards.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This method calculates the winner of the turn and sets the turns
     */
    private void whoWon(Card computerCard, Card userCard) {

        // Waits one second so both played cards stay visible, then scores the trick. With equal
        // suits the higher value wins, and the computer takes ties. A trump beats any other suit.
        // With two different non-trump suits the leader in turn wins; for example, if the user
        // leads and the computer discards another plain suit, the user takes the trick.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                playMedia(R.raw.sound_earn);
                if (computerCard.getSuit() == userCard.getSuit()) {
                    if (computerCard.getValue() < userCard.getValue()) {
                        // user won
                        sumUserScore(computerCard, userCard);
                    } else {
                        sumComputerScore(computerCard, userCard);
                    }
                } else {
                    if (computerCard.getSuit() == hand.getTrump().getSuit()) {
                        // computer won
                        sumComputerScore(computerCard, userCard);
                    } else if (userCard.getSuit() == hand.getTrump().getSuit()) {
                        // user won
                        sumUserScore(computerCard, userCard);
                    } else {
                        // turn still names the leader here, because it changes only inside the sum
                        // methods.
                        if (turn == Game.Deal.USER_TURN) {
                            sumUserScore(computerCard, userCard);
                        } else if (turn == Game.Deal.COMPUTER_TURN) {
                            sumComputerScore(computerCard, userCard);
                        }
                    }

                }
                // Draws only after scoring. getCardsToHands does nothing once the deck is empty,
                // the hand is closed or the hand has finished.
                getCardsToHands();
                isComputerFirstMove = false;
                // Once either side reaches 66, the hand stays locked while the end-of-hand dialog
                // is up.
                if (userScore >= 66 || computerScore >= 66) {
                    disableEnableCardsClickAction(false);
                }
            }
        }.start();


    }

    private void getCardsToHands() {
        // The user always draws the last deck child and the computer the one before it. For
        // example, with 10 children the user takes index 9 and the computer index 8. With two
        // left, the computer gets index 0, which is the face-up card.
        if (binding.remainingCardsLayout.getChildCount() != 0 && !hand.isHandClosed() && !isHandFinished()) {
            int deckLastCardIndex = binding.remainingCardsLayout.getChildCount() - 1;
            getCard(binding.userHandLayout, true, Cts.DIRECTION_UP, deckLastCardIndex);
            getCard(binding.computerHandLayout, false, Cts.DIRECTION_DOWN, deckLastCardIndex - 1);
        }
    }

    private void sumComputerScore(Card computerCard, Card userCard) {
        // The computer won the trick: it leads next, gets both card values, takes the cards into
        // its won pile, and the pair slides to its side. The slots clear after 500 ms, and its
        // next lead is scheduled only while neither score has reached 66.
        FirebaseAnalyticsHelper.loser();
        turn = Game.Deal.COMPUTER_TURN;
        setComputerTurnArrowVisible();
        sumScore(computerCard.getValue() + userCard.getValue(), ScoreType.COMPUTER_SCORE);
        hand.addCardsToEarnedCardsList(computerCard, userCard, false);
        AnimationHelper.getInstance().earnAnimation(binding.topRelativeLayout, binding.computerPlayedCard, binding.userPlayedCard);
        new Handler().postDelayed(this::setPlayedCardsNull, 500);
        // computer move
        if (userScore < 66 && computerScore < 66) {
            int delay = 3000;
            if (isComputerChangedTrumpNine) {
                delay = 1500;
            }
            binding.computerHandLayout.postDelayed(() -> {
                // Skipped when the computer has no cards left, as happens at the end of the hand.
                if (binding.computerHandLayout.getChildCount() != 0) {
                    binding.computerHandLayout.getChildAt(cardIndex(moveListener.onComputerMove(hand, null))).callOnClick();
                }
                isComputerChangedTrumpNine = true;
            }, delay);
        }
    }

    private void sumUserScore(Card computerCard, Card userCard) {
        // The user won the trick: the user leads next, the score text updates, and the cards go to
        // the user's won pile. Cards unlock after 700 ms unless the hand has just ended.
        FirebaseAnalyticsHelper.winner();
        turn = Game.Deal.USER_TURN;
        setUserTurnArrowVisible();
        sumScore(computerCard.getValue() + userCard.getValue(), ScoreType.USER_SCORE);
        hand.addCardsToEarnedCardsList(computerCard, userCard, true);

        // If it is first earn show a toast
        if (!preferencesManager.isFirstEarnHappened()) {
            preferencesManager.setFirstEarn(true);
            Toast.makeText(this, getString(R.string.first_earn_text), Toast.LENGTH_LONG).show();
        }

        setScore(binding.userScore, userScore);
        AnimationHelper.getInstance().earnAnimation(binding.bottomRelativeLayout, binding.computerPlayedCard, binding.userPlayedCard);

        new Handler().postDelayed(this::setPlayedCardsNull, 500);

        binding.userHandLayout.postDelayed(() -> {
            if (isHandFinished()) {
                disableEnableCardsClickAction(false);
            } else {
                disableEnableCardsClickAction(true);
            }
        }, 700);
    }

    /**
     * The slot tags are how this code tells who has played in the current trick, so clearing them
     * starts the next trick.
     */
    private void setPlayedCardsNull() {
        binding.computerPlayedCard.setImageResource(0);
        binding.computerPlayedCard.setTag(null);
        binding.userPlayedCard.setImageResource(0);
        binding.userPlayedCard.setTag(null);
    }

    /**
     * Finds a card with the same suit and value in the computer's model hand and returns its list
     * index, which callers use as a child index in the computer layout. Returns -1 for a null card
     * or when there is no match.
     */
    private int cardIndex(Card card) {
        for (Card c : hand.getComputerHand()) {
            if (c != null) {
                if (card != null) {
                    if ((card.getSuit() == c.getSuit() && card.getValue() == c.getValue())) {
                        return hand.getComputerHand().indexOf(c);
                    }
                }
            }
        }
        return -1;
    }




    private void setScore(TextView textView, int turnScore) {
        // Writes turnScore as a decimal into the user score view.
        binding.userScore.setText(String.format("%d", turnScore));
    }


    @Override
    public void onMovesCompleted(Card computerCard, Card userCard) {
        // Resolves the trick once both slots hold cards and the screen is not paused. Otherwise,
        // after the first deal, a null user card means the user must still answer, so the hand is
        // unlocked.
        if (areMovesCompleted(userCard, computerCard) && !isActivityPaused) {
            disableEnableCardsClickAction(false);
            whoWon(computerCard, userCard);
        } else if (!isFirstDealing) {
            if (userCard == null) {
                disableEnableCardsClickAction(true);
            }
        }

    }

    @Override
    public void changeTrumpNine(boolean isUserCard) {


        // A swap needs a trump nine in the given hand and more than two cards in the deck, which
        // is the same threshold used for closing.
        Card foundTrumpNineCard = hand.hasHandGotTrumpNine(isUserCard);
        if (foundTrumpNineCard == null || binding.remainingCardsLayout.getChildCount() <= 2) {
            return;
        }
        // A swap is refused when the card's side is not the side in turn: the user hand swaps only
        // on USER_TURN and the computer hand only on COMPUTER_TURN.
        if ((isUserCard && turn == Game.Deal.COMPUTER_TURN) || (!isUserCard && turn == Game.Deal.USER_TURN)) {
            return;
        }
        // The two sides differ only in their layout and animation direction.
        RelativeLayout cardLayout = isUserCard ? binding.userHandLayout : binding.computerHandLayout;
        final int direction = isUserCard ? Cts.DIRECTION_UP : Cts.DIRECTION_DOWN;
        // A user swap clears this flag and a computer swap sets it, which changes the delay before
        // the computer's next lead after a won trick.
        isComputerChangedTrumpNine = isUserCard;

        for (int i = 0; i < cardLayout.getChildCount(); i++) {

            CardView cardView = (CardView) cardLayout.getChildAt(i);

            if (foundTrumpNineCard.isEqualTo((Card) cardView.getTag())) {
                // Deck child 0 is the face-up card raised in prepareGameArea.
                CardView deckTrumpCardView = (CardView) binding.remainingCardsLayout.getChildAt(0);
                int finalI = i;
                AnimationHelper.getInstance().startTrumpNineRiseAnimation(cardView, deckTrumpCardView, direction, cardLayout, (view, index, handLayout) -> {
                    // When the rise animation ends, the nine's view is removed. The model then
                    // trades the nine for the deck card, and a new view for that card is inserted
                    // at its model index.
                    handLayout.removeViewAt(finalI);
                    AnimationHelper.getInstance().calculateTopMargins(handLayout, direction);
                    hand.removeCardFromHand(isUserCard ? hand.getUserHand() : hand.getComputerHand(), foundTrumpNineCard);
                    hand.addCardToHand(isUserCard ? hand.getUserHand() : hand.getComputerHand(), (Card) deckTrumpCardView.getTag());


                    int cardIndex = addedCardIndexInHand(isUserCard ? hand.getUserHand() : hand.getComputerHand(), (Card) deckTrumpCardView.getTag());


                    CardView newCard = new CardView(GameActivity.this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dpToPx(Cts.CARD_WIDTH), Utils.dpToPx(Cts.CARD_HEIGHT));
                    newCard.setTag(deckTrumpCardView.getTag());

                    if (isUserCard && !PreferencesManager.getInstance().getCardPlayStyleAsClick()) {
                        newCard.setOnTouchListener(touchListener);
                    } else {
                        newCard.setOnClickListener(clickListener);
                    }

                    newCard.setId(deckTrumpCardView.getId());
                    newCard.setLayoutParams(layoutParams);
                    newCard.setImageResource(isUserCard ? ((Card) deckTrumpCardView.getTag()).getImageResource() : ImageResourceGenerator.getCloseCardImage());
                    // The new card is enabled only in the user's hand, since computer cards are
                    // clicked by code.
                    newCard.setEnabled(isUserCard);
                    handLayout.addView(newCard, cardIndex);

                    AnimationHelper.getInstance().calculateTopMargins(handLayout, direction);
                    // The deck's face-up view and deck slot 0 now hold the nine, so a later draw
                    // of index 0 hands out the nine.
                    deckTrumpCardView.setTag(foundTrumpNineCard);

                    hand.getDeck().set(0, foundTrumpNineCard);
                    AnimationHelper.getInstance().showTrumpNineChangeDialog(binding.rootLinearLayout, hand, GameActivity.this);
                });
            }
        }
    }

    private void showHandFinishedDialog() {

        // The hand's game points are settled first, so the game-over checks and the earned-point
        // texts below read updated values. The dialog slides up by three quarters of the screen
        // height in 600 ms.
        calculateHandPoint();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        if (isGameOver()) {
            submitToLeaderBoard();
        }
        View.OnClickListener onClickListener = v -> {
            // Read once: GameData.gameOver() below resets the scores before the slide-out ends.
            boolean gameOver = isGameOver();
            if (gameOver) {
                binding.computerGameScoreText.setText("0");
                binding.userGameScoreText.setText("0");
            }
            switch (v.getId()) {
                // Next hand slides the dialog off the top and then parks it 180 dp below,
                // re-dealing only when the game goes on. Menu leaves the screen.
                case R.id.nextHandButton:

                    binding.dialogContainer.animate()
                            .translationY(-screenHeight - Utils.dpToPx(180))
                            .setDuration(300)
                            .withEndAction(() -> {
                                binding.dialogContainer.setTranslationY(Utils.dpToPx(180));
                                if (!gameOver) {
                                    reDeal();
                                }
                            });
                    break;
                case R.id.menuButton:
                    finish();
                    break;
            }

            // On game over, a loaded ad is shown, and its onAdClosed re-deals. Without an ad the
            // screen finishes. In both cases GameData is reset for a new game.
            if (fullScreenAd != null && fullScreenAd.isLoaded() && isGameOver()) {
                fullScreenAd.show();
                GameData.gameOver();
            } else if (isGameOver()) {
                finish();
                GameData.gameOver();
            }

        };

        binding.nextHandButton.setOnClickListener(onClickListener);
        binding.menuButton.setOnClickListener(onClickListener);

        binding.userName1.setText(binding.userName.getText());
        // Shows the points earned this hand as "+2", for example, or nothing when zero.
        binding.userEarnedScore.setText(GameData.getUserLastEarnedPoint() != 0 ? "+" + GameData.getUserLastEarnedPoint() : "");
        binding.userHandScore.setText(String.valueOf(userScore));

        binding.computerName1.setText(GameData.getComputerName());
        binding.computerEarnedScore.setText(GameData.getComputerLastEarnedPoint() != 0 ? "+" + GameData.getComputerLastEarnedPoint() : "");
        binding.computerHandScore.setText(String.valueOf(computerScore));


        // At game over the dialog offers a new game and a menu button, plus a summary with both
        // game scores.
        if (isGameOver()) {
            binding.menuButton.setVisibility(View.VISIBLE);
            binding.nextHandButton.setText(getResources().getText(R.string.new_game));
            binding.gameSummaryText.setVisibility(View.VISIBLE);
            binding.gameSummaryText.setText(getString(R.string.game_summary, binding.computerName1.getText(), GameData.getComputerGameScore(), GameData.getUserGameScore(), binding.userName1.getText()));
        }


        binding.dialogContainer.animate()
                .translationY(- screenHeight * 3/4)
                .setDuration(600)
                .withEndAction(() -> binding.dialogContainer.setTranslationY(binding.dialogContainer.getTranslationY()));
        binding.dummyLayout.setVisibility(View.VISIBLE);
    }

    private void sumScore(int score, ScoreType scoreType) {
        // Every scoring event passes through here, so the end-of-hand check runs after each trick
        // and marriage. For example, computer 60 plus an 11-point trick gives 71 and opens the
        // dialog. A user hand emptied of views also ends the hand.
        if (scoreType == ScoreType.USER_SCORE) {
            userScore += score;
        } else if (scoreType == ScoreType.COMPUTER_SCORE) {
            computerScore += score;
        }
        if (66 <= userScore || 66 <= computerScore) {
            showHandFinishedDialog();
        } else if (binding.userHandLayout.getChildCount() == 0) {
            showHandFinishedDialog();
        }


    }

    private void calculateHandPoint() {
        // Flips who starts before the next deal reads it. Every hand also counts toward the total
        // game count at the end.
        GameData.changeGameStartTurn();
        // A closed hand scores on whether the user reached 66: if so the user gets 1 game point,
        // otherwise the computer gets 2.
        if (hand.isHandClosed()) {
            if (userScore < 66) {
                GameData.setComputerGameScore(GameData.getComputerGameScore() + 2);
                GameData.setUserLastEarnedPoint(0);
                GameData.setComputerLastEarnedPoint(2);
            } else {
                GameData.setUserGameScore(GameData.getUserGameScore() + 1);
                GameData.setUserLastEarnedPoint(1);
                GameData.setComputerLastEarnedPoint(0);
                unlockFirstWin();
                unlockClosedHandWinning();
                unlock3GamesInRow();
            }
        } else {
            // In an open hand the side behind pays by its own points: under 33 costs 3 game points
            // if it won no tricks, otherwise 2; 33 or more costs 1. For example, computer 70 and
            // user 20 with some tricks gives the computer 2. Equal scores go to the user branch.
            if (userScore < computerScore) {
                if (userScore < 33) {
                    if (hand.getUserEarnedCards().isEmpty()) {
                        GameData.setComputerGameScore(GameData.getComputerGameScore() + 3);
                        GameData.setComputerLastEarnedPoint(3);
                    } else {
                        GameData.setComputerGameScore(GameData.getComputerGameScore() + 2);
                        GameData.setComputerLastEarnedPoint(2);
                    }
                    GameData.setUserLastEarnedPoint(0);
                } else {
                    GameData.setComputerGameScore(GameData.getComputerGameScore() + 1);
                    GameData.setUserLastEarnedPoint(0);
                    GameData.setComputerLastEarnedPoint(1);
                }

            } else {
                if (computerScore < 33) {
                    unlockFirstWin();
                    if (hand.getComputerEarnedCards().isEmpty()) {
                        GameData.setUserGameScore(GameData.getUserGameScore() + 3);
                        GameData.setUserLastEarnedPoint(3);

                        unlockPerfectWin();
                    } else {
                        GameData.setUserGameScore(GameData.getUserGameScore() + 2);
                        GameData.setUserLastEarnedPoint(2);
                    }
                } else {
                    GameData.setUserGameScore(GameData.getUserGameScore() + 1);
                    GameData.setUserLastEarnedPoint(1);
                }
                GameData.setComputerLastEarnedPoint(0);
                unlock3GamesInRow();
            }
        }
        updateTotalGameCount();
    }

    private void loadAd() {
        // Loads the interstitial only once a game score has reached 3. Closing it re-deals, since
        // the dialog skips reDeal when the game is over.
        if (shouldLoadAd()) {
            fullScreenAd = AdManager.loadFullScreenAd();
            fullScreenAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    reDeal();
                }
            });

        }
    }

    private boolean isGameOver() {
        // The game ends when either side reaches 6 game points.
        return 6 <= GameData.getComputerGameScore() || 6 <= GameData.getUserGameScore();
    }

    private boolean shouldLoadAd() {
        return 3 <= GameData.getComputerGameScore() || 3 <= GameData.getUserGameScore();
    }

    private void reDeal() {
        // Waits one second, then recreates the activity, which runs onCreate again and builds a
        // new deal from the scores kept in GameData. If recreate throws an IllegalStateException,
        // the screen is finished instead.
        new Handler().postDelayed(() -> {
            try {
                recreate();
                gameCountInRow++;
            } catch (IllegalStateException e) {
                finish();
            }
        }, 1000);

    }


    // <editor-fold defaultstate="collapsed" desc="Google Authentication">
    private void unlock3GamesInRow() {
        // Unlocks when exactly three games are counted and the achievement is not yet recorded.
        if (gameCountInRow == 3 && !preferencesManager.getWinThreeGamesInARow()) {
            unlockAchievement(R.string.achievement_win_3_games_in_a_row);
        }
    }

    private void unlockFirstWin() {
        // Skipped once the preference records this achievement.
        if (!preferencesManager.isFirstWin()) {
            unlockAchievement(R.string.achievement_first_win);
        }
    }

    private void unlockClosedHandWinning() {
        if (!preferencesManager.getClosedHandWinning()) {
            unlockAchievement(R.string.achievement_closed_hand_winning);
        }
    }

    private void unlockPerfectWin() {
        if (!preferencesManager.getPerfectWin()) {
            unlockAchievement(R.string.achievement_perfect_win);
        }
    }

    private void unlockAchievement(int resourceId) {
        // Unlocks only when the signed-in account has the games scopes. On success the matching
        // preference is set so later wins skip the call, and on failure the error text is toasted.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);

        if (GoogleSignIn.hasPermissions(signedInAccount, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray())) {

            Games.getAchievementsClient(this, signedInAccount)
                    .unlockImmediate(getString(resourceId))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            updateAchievementPrefs(resourceId);
                        } else {
                            if (task.getException() != null) {
                                Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void updateAchievementPrefs(int resourceId) {
        // Maps each achievement string id to its stored flag; other ids change nothing.
        switch (resourceId) {
            case R.string.achievement_win_3_games_in_a_row:
                preferencesManager.setWinThreeGamesInARow(true);
                break;
            case R.string.achievement_first_win:
                preferencesManager.setFirstWin(true);
                break;
            case R.string.achievement_closed_hand_winning:
                preferencesManager.setClosedHandWinning(true);
                break;
            case R.string.achievement_perfect_win:
                preferencesManager.setPerfectWin(true);
                break;
        }
    }

    private void submitToLeaderBoard() {
        // Submits the user's game score to the leaderboard, only when a games-scoped account is
        // signed in.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (GoogleSignIn.hasPermissions(signedInAccount, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray())) {
            Games.getLeaderboardsClient(this, signedInAccount)
                    .submitScoreImmediate(getString(R.string.leaderboard_best_players), GameData.getUserGameScore())
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            if (task.getException() != null) {
                                Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void showLeaderBoard() {
        // Shown only at the start of a fresh game, when both game scores are 0. It runs from
        // onCreate and again after the player name loads.
        if (GameData.getComputerGameScore() == 0 && GameData.getUserGameScore() == 0) {
            showPlayerLeaderBoard();
        }
    }

    private void showPlayerLeaderBoard() {


        // Loads the player-centred public all-time scores, with the result count and force-reload
        // flag taken from resources. Each entry is copied into a GameServicesScore, and the list
        // appears only when the result is not empty. The first card interaction hides it again.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (GoogleSignIn.hasPermissions(signedInAccount, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray())) {

            Games.getLeaderboardsClient(this, signedInAccount)
                    .loadPlayerCenteredScores(getString(R.string.leaderboard_best_players), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, getResources().getInteger(R.integer.player_max_result_count), getResources().getBoolean(R.bool.player_game_score_force_reload))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            ArrayList<GameServicesScore> gameServicesScores = new ArrayList<>();
                            AnnotatedData<LeaderboardsClient.LeaderboardScores> data = task.getResult();
                            if (data != null) {
                                // requireNonNull throws if the result holds no scores object.
                                LeaderboardScoreBuffer scoreBuffer = Objects.requireNonNull(data.get()).getScores();
                                for (LeaderboardScore score : scoreBuffer) {
                                    GameServicesScore gameServicesScore = new GameServicesScore(score.getScoreHolderDisplayName(), score.getRawScore(), score.getRank(), false);
                                    gameServicesScores.add(gameServicesScore);
                                }
                                // The buffer is closed only after every entry has been copied out.
                                scoreBuffer.close();
                                if (!gameServicesScores.isEmpty()) {
                                    binding.leaderBoardListView.setVisibility(View.VISIBLE);
                                    TopScoresAdapter topScoresAdapter = new TopScoresAdapter(this, gameServicesScores);
                                    binding.leaderBoardListView.setAdapter(topScoresAdapter);
                                }
                            }
                        } else {
                            if (task.getException() != null) {
                                Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    });

        }
    }


    @Override
    public void changePlayerName(String name) {
        // Updates the name shown under the user's hand.
        binding.userName.setText(name);
    }
    // </editor-fold>

    public static void setMoveListener(Communication.MoveListener listener) {
        // Static, so every instance, including those made by recreate(), uses the same move
        // source.
        GameActivity.moveListener = listener;
    }

    private void setUserTurnArrowVisible() {
        // Exactly one turn arrow is visible at a time; each setter shows one and hides the other.
        binding.userTurnArrow.setVisibility(View.VISIBLE);
        binding.computerTurnArrow.setVisibility(View.INVISIBLE);
    }

    private void setComputerTurnArrowVisible() {
        binding.userTurnArrow.setVisibility(View.INVISIBLE);
        binding.computerTurnArrow.setVisibility(View.VISIBLE);
    }


    private boolean isHandFinished() {
        // True once either side has reached 66 in this hand.
        return 66 <= userScore || 66 <= computerScore;
    }


    @Override
    protected void onResume() {
        // Clears the pause flag and replays onMovesCompleted, so a trick that completed while
        // paused is resolved now. The player name is then refreshed.
        super.onResume();
        setGamePreferences();
        isActivityPaused = false;
        onMovesCompleted((Card) binding.computerPlayedCard.getTag(), (Card) binding.userPlayedCard.getTag());
        getPlayerName();
    }

    private void getPlayerName() {
        // Uses the games account's display name, but skips the value "?". A successful load also
        // re-checks whether to show the leaderboard.
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (GoogleSignIn.hasPermissions(signedInAccount, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray())) {
            Games.getPlayersClient(this, signedInAccount)
                    .getCurrentPlayer()
                    .addOnCompleteListener((task) -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String displayName = task.getResult().getDisplayName();
                            if (!displayName.equals("?")) {
                                binding.userName.setText(displayName);
                            }
                            showLeaderBoard();
                        } else {
                            if (task.getException() != null) {
                                Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Makes onMovesCompleted hold off trick resolution until onResume.
        isActivityPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last sound's player is released with the screen, since recreate() and finish()
        // leave it behind.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Returns the text before the first space, or the whole string when there is none, and "?" for
     * null. For example, "one two" gives "one".
     */
    private String getUserName(String userName) {
        String name = "?";
        if (userName != null) {
            int i = userName.indexOf(" ");
            if (i != -1 && userName.length() >= i) {
                name = userName.substring(0, i);
            } else {
                name = userName;
            }
        }
        return name;
    }

    /**
     * Only one player is kept. The previous one is stopped and released before a new one is
     * created, and the last one when the screen is destroyed. An IllegalStateException from a player in the wrong state is swallowed so the new
     * sound still plays.
     */
    private void playMedia(int soundId) {
        // MAKE SOUND
        if (!preferencesManager.isSoundEnabled()) {
            // With sound off, no player is created at all.
            return;
        }
        // Stops and releases the previous player before creating the new one.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        // Creates and starts a player for the new sound, which becomes the one kept.
        mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.start();
    }


    private void removeLeaderBoard() {
        // Hides the leaderboard list if it is visible; card interactions call this.
        if (binding.leaderBoardListView.getVisibility() == View.VISIBLE) {
            binding.leaderBoardListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back resets GameData, so the next visit starts a new game.
        GameData.gameOver();
        super.onBackPressed();
    }

    /**
     * Chooses which hand score sumScore adds to.
     */
    private enum ScoreType {
        USER_SCORE,
        COMPUTER_SCORE
    }

    private boolean areMovesCompleted(Card firstCard, Card secondCard) {
        // A trick is complete only when both played-card slots hold cards.
        return firstCard != null && secondCard != null;
    }

    private void remoteConfigGameCount() {
        // Opens the rate dialog when the remote count exactly equals the stored total of hands
        // played, so it appears at that single count only. A failed fetch toasts the error.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.fetchAndActivate().addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                long remoteConfigGameCount = remoteConfig.getLong(RemoteConfigKeyDef.REVIEW_TOTAL_GAME_COUNT);
                if (remoteConfigGameCount == preferencesManager.getTotalGameCount()) {
                    showRateUsDialog();
                }
            } else {
                if (task.getException() != null) {
                    Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showRateUsDialog() {
        // Shows the rate dialog fragment under the "RateUsDialog" tag.
        new RateUsDialogFragment().show(getSupportFragmentManager(), "RateUsDialog");
    }

    private void updateTotalGameCount() {
        // Adds one to the stored count of hands played; calculateHandPoint calls it at the end of
        // each hand.
        long updatedGameCount = preferencesManager.getTotalGameCount() + 1;
        preferencesManager.setTotalGameCount(updatedGameCount);
    }

}
