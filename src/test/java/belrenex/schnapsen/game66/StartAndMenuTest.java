/*
 * Checks the app's paths from launch through the main menu: the splash screen's remote version
 * check, each menu button, settings saved and then read by the table, and the help screen.
 * Activities are built with Robolectric, started intents are picked out with Table.nextStarted,
 * and looper time is run with Table.idle so delayed work happens. The remote config is read from a
 * temporary properties file named by a system property, which the @After method clears so no test
 * inherits another's values.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import belrenex.schnapsen.game66.ui.fragments.OtherAppDialogFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    @After
    public void clearRemoteConfig() {
        // Without this the file set by the launch test would stay in effect for later tests in the
        // same JVM.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    @Test
    public void startReachesMenuOrAsksForUpdate() throws Exception {
        // With no remote file set, the splash finishes, starts the menu and shows no dialog.
        Activity splash = launch();
        assertTrue(splash.isFinishing());
        assertNotNull(Table.nextStarted(splash, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());

        File remote = File.createTempFile("remote", ".properties");
        remote.deleteOnExit();
        // With this remote value the splash stays open, starts nothing and shows an update dialog
        // that cannot be cancelled; its positive button starts a view intent for the app's store
        // page.
        Files.writeString(remote.toPath(), "androidVersionCode=22\n");
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, remote.getPath());
        splash = launch();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handling is posted, so the looper must run before the intent appears.
        Table.idle(100);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=belrenex.schnapsen.game66", store.getDataString());

        // A failed fetch (a malformed escape) moves on to the menu.
        Files.writeString(remote.toPath(), "androidVersionCode=\\uZZZZ\n");
        // The same file is reused, and the different outcome shows each launch reads it again.
        splash = launch();
        assertTrue(splash.isFinishing());
        assertNotNull(Table.nextStarted(splash, MainActivity.class));
    }

    private static Activity launch() throws Exception {
        // The launcher activity is found from the package's launch intent, as the system would,
        // then confirmed to be SplashActivity.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        // Five seconds cover the fetch and any delayed move to the menu.
        Table.idle(5000);
        return splash;
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity menu = Table.menu();
        // buttons and screens are parallel arrays: the button at index i must start the screen at
        // index i.
        int[] buttons = {R.id.buttonStartGame, R.id.buttonSettings, R.id.buttonGameServices, R.id.buttonHelp};
        Class<?>[] screens = {GameActivity.class, SettingsActivity.class, GameServicesActivity.class, GameDescriptionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = Table.nextStarted(menu, screens[i].asSubclass(Activity.class));
            // Each screen is built and set up so that failing to open would fail the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
            Table.idle(100);
        }
        menu.findViewById(R.id.show_othergames).findViewById(R.id.button).performClick();
        Table.idle(100);
        OtherAppDialogFragment otherApps = (OtherAppDialogFragment) menu.getSupportFragmentManager().findFragmentByTag("OtherAppsListDialog");
        assertTrue(otherApps.getDialog().isShowing());

        // Back on the menu moves the task to the back instead of finishing the activity.
        menu.onBackPressed();
        assertTrue(shadowOf(menu).isTaskMovedToBack());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void settingsSavedAndReadBack() {
        MainActivity menu = Table.menu();
        SettingsActivity settings = openSettings(menu);
        assertEquals("Ben", ((EditText) settings.findViewById(R.id.playerName)).getText().toString());
        ((EditText) settings.findViewById(R.id.playerName)).setText("Ada");
        // Each control is toggled once; the read-back shows sound and sleep mode started on and
        // card drag off.
        settings.findViewById(R.id.soundSwitch).performClick();
        settings.findViewById(R.id.sleepModeSwitch).performClick();
        settings.findViewById(R.id.cardDrag).performClick();
        // Leaving with back saves the changes and finishes the screen.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        settings = openSettings(menu);
        assertEquals("Ada", ((EditText) settings.findViewById(R.id.playerName)).getText().toString());
        assertFalse(checked(settings, R.id.soundSwitch));
        assertFalse(checked(settings, R.id.sleepModeSwitch));
        assertTrue(checked(settings, R.id.cardDrag));

        // The table reads the same preferences: the name label, the sound checkbox, and sleep mode
        // off, which leaves FLAG_KEEP_SCREEN_ON cleared.
        menu.findViewById(R.id.buttonStartGame).performClick();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, Table.nextStarted(menu, GameActivity.class)).setup();
        GameActivity table = controller.get();
        Table.idle(100);
        assertEquals("Ada", ((TextView) table.findViewById(R.id.userName)).getText().toString());
        assertFalse(checked(table, R.id.checkSound));
        assertFalse(keepsScreenOn(table));
        ViewGroup userHand = table.findViewById(R.id.userHandLayout);
        // With card drag on, each of the six dealt cards takes a touch listener and no click
        // listener.
        assertEquals(6, userHand.getChildCount());
        for (int i = 0; i < userHand.getChildCount(); i++) {
            assertNotNull(shadowOf(userHand.getChildAt(i)).getOnTouchListener());
            assertNull(shadowOf(userHand.getChildAt(i)).getOnClickListener());
        }

        // Sleep mode turned on while the table is away applies when it is back.
        controller.pause().stop();
        // The table is stopped, not destroyed, so this change must be picked up when it comes
        // back.
        settings = openSettings(menu);
        settings.findViewById(R.id.sleepModeSwitch).performClick();
        ((EditText) settings.findViewById(R.id.playerName)).setText("Bob");
        // The toolbar's ImageButton child is its navigation button; leaving that way must also
        // save, and the name is stored at once, before the table resumes.
        Toolbar toolbar = settings.findViewById(R.id.settingsToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
        assertEquals("Bob", PreferencesManager.getInstance().getPlayerName());
        // Restart and resume make the table reapply sleep mode, now setting the keep-screen-on
        // flag.
        controller.restart().resume();
        assertTrue(keepsScreenOn(table));
    }

    private static SettingsActivity openSettings(MainActivity menu) {
        menu.findViewById(R.id.buttonSettings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Table.nextStarted(menu, SettingsActivity.class)).setup().get();
        Table.idle(100);
        return settings;
    }

    private static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    private static boolean keepsScreenOn(Activity screen) {
        // The flag is one bit among the window flags, so it is tested by masking.
        return (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void helpShowsTextsInFont() {
        MainActivity menu = Table.menu();
        menu.findViewById(R.id.buttonHelp).performClick();
        GameDescriptionActivity help = Robolectric.buildActivity(GameDescriptionActivity.class, Table.nextStarted(menu, GameDescriptionActivity.class)).setup().get();
        Table.idle(100);

        ViewGroup content = help.findViewById(R.id.help_content_relative);
        // Each section has a title view followed by a content view, so child i uses section i/2
        // and a suffix by parity; e.g. child 5 maps to help_first_deal_content.
        String[] sections = {"intro", "points", "first_deal", "deal", "play", "closing", "scoring", "tips"};
        assertEquals(sections.length * 2, content.getChildCount());
        Typeface font = Typeface.createFromAsset(help.getAssets(), "fonts/open_sans_semi_bold.otf");
        for (int i = 0; i < content.getChildCount(); i++) {
            String name = "help_" + sections[i / 2] + (i % 2 == 0 ? "_title" : "_content");
            // Resources are looked up by name at run time; a missing name gives id 0 and getString
            // then throws.
            String expected = help.getString(help.getResources().getIdentifier(name, "string", help.getPackageName()));
            TextView text = (TextView) content.getChildAt(i);
            // A blank resource would otherwise pass the text comparison against an empty view.
            assertFalse(expected.isEmpty());
            assertEquals(expected, text.getText().toString());
            assertEquals(font, text.getTypeface());
        }
    }
}
