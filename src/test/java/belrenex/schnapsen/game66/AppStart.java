/*
 * main runs this class through JUnit and turns the result into the process exit code. The single
 * test finds the launcher activity through the package manager and builds it through setup. It
 * advances the main looper one second at a time until that screen finishes or ten seconds pass. If
 * the screen started another activity, that one is built and settled instead. The named or texted
 * views of the final screen are then printed as an indented tree.
 */
package belrenex.schnapsen.game66;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app with Robolectric as its host (not part of the test suite): the application from
 * the manifest, the manifest's launcher activity, the main looper run through the splash, then
 * what the main menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // The exit code is 0 only when every test in the class passed.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // setup() takes the activity through create, start and resume, so its view tree exists
        // before the looper runs.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // At most ten one-second steps of looper time; the loop stops early once the screen is
        // finishing, for example after a splash hands over and finishes.
        for (int second = 0; second < 10 && !screen.isFinishing(); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Null when the first screen started nothing; that screen's own tree is then printed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // idle() runs only tasks that are already due and does not move the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = null;
        try {
            id = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // A card's view has the card's number as its id.
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view is printed only when it has a resource name or non-empty text.
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation deepens only below a named view, so unnamed wrapper layouts add no
                // levels.
                print(((ViewGroup) view).getChildAt(i), id != null ? indent + "  " : indent);
            }
        }
    }
}
