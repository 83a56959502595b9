package belrenex.schnapsen.game66;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Plays at GameActivity's table the way a person does, for the tests: the table is opened from the
 * main menu, cards are tapped, and the main looper is run as time passes.
 */
final class Table {

    private Table() {
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fixes the shuffle so that the next deal is one that satisfies the condition.
     */
    static void dealWhere(Predicate<Hand> condition) {
        for (long seed = 0; seed < 100000; seed++) {
            setShuffle(seed);
            if (condition.test(new Hand())) {
                setShuffle(seed);
                return;
            }
        }
        throw new AssertionError("no deal found");
    }

    private static void setShuffle(long seed) {
        try {
            Field random = Collections.class.getDeclaredField("r");
            random.setAccessible(true);
            random.set(null, new Random(seed));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The main menu, with its start-up sign-in check run.
     */
    static MainActivity menu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return menu;
    }

    /**
     * The main menu's start button, then the table it opens, with the deal shown. The controller
     * follows the table through its own recreate() for the next hand.
     */
    static ActivityController<GameActivity> openFromMenu() {
        MainActivity menu = menu();
        menu.findViewById(R.id.buttonStartGame).performClick();
        ActivityController<GameActivity> table = Robolectric.buildActivity(GameActivity.class, nextStarted(menu, GameActivity.class)).setup();
        idle(100);
        return table;
    }

    static GameActivity startFromMenu() {
        return openFromMenu().get();
    }

    /**
     * The next activity that the screen started of the given class; others started before it are
     * passed over.
     */
    static Intent nextStarted(Activity screen, Class<? extends Activity> started) {
        for (Intent intent = shadowOf(screen).getNextStartedActivity(); intent != null; intent = shadowOf(screen).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(started.getName())) {
                return intent;
            }
        }
        throw new AssertionError(started.getSimpleName() + " was not started");
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Hand hand(GameActivity table) {
        return field(table, "hand");
    }

    static int userScore(GameActivity table) {
        return Table.<Integer>field(table, "userScore");
    }

    static int computerScore(GameActivity table) {
        return Table.<Integer>field(table, "computerScore");
    }

    static RelativeLayout layout(GameActivity table, int id) {
        return table.findViewById(id);
    }

    static Card played(GameActivity table, int slotId) {
        return (Card) ((ImageView) table.findViewById(slotId)).getTag();
    }

    static boolean isHandOver(GameActivity table) {
        return table.findViewById(R.id.dummyLayout).getVisibility() == View.VISIBLE;
    }

    /**
     * Runs time until the user may play: cards enabled, the user's slot empty, and the user leads
     * or the computer has led. False when the hand ends first.
     */
    static boolean awaitUserTurn(GameActivity table) {
        RelativeLayout userHand = layout(table, R.id.userHandLayout);
        for (int step = 0; step < 100; step++) {
            if (isHandOver(table)) {
                return false;
            }
            boolean leads = Table.<Game.Deal>field(table, "turn") == Game.Deal.USER_TURN;
            if (userHand.getChildCount() > 0 && userHand.getChildAt(0).isEnabled() && played(table, R.id.userPlayedCard) == null
                    && (leads ? played(table, R.id.computerPlayedCard) == null : played(table, R.id.computerPlayedCard) != null)) {
                return true;
            }
            idle(100);
        }
        throw new AssertionError("the user's turn did not come");
    }

    /**
     * The view of the user's card that the rules allow: a card of the suit led (or a trump, or
     * any) once the deck is used up or closed and the computer led; otherwise the first card.
     */
    static View playableCard(GameActivity table) {
        RelativeLayout userHand = layout(table, R.id.userHandLayout);
        Card led = played(table, R.id.computerPlayedCard);
        Hand hand = hand(table);
        boolean mustFollow = led != null && (layout(table, R.id.remainingCardsLayout).getChildCount() == 0 || hand.isHandClosed());
        for (int i = 0; i < userHand.getChildCount(); i++) {
            if (!mustFollow || hand.hasUserGotCardWithSameSuitAsComputerCard(led, (Card) userHand.getChildAt(i).getTag())) {
                return userHand.getChildAt(i);
            }
        }
        throw new AssertionError("no playable card");
    }

    /**
     * Taps a card twice (raise, then play) and lets the trick run to its end.
     */
    static void play(View card) {
        card.performClick();
        card.performClick();
        idle(100);
    }

    /**
     * Plays the user's cards until the hand is over.
     */
    static void playHand(GameActivity table) {
        while (awaitUserTurn(table)) {
            play(playableCard(table));
        }
    }
}
