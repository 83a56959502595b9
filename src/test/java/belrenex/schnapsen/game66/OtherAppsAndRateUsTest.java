/*
 * Checks the menu's other-apps dialog and the game table's rate-us dialog. Their data comes from
 * files whose paths are given in the system properties FirebaseDatabase.FILE_PROPERTY and
 * FirebaseRemoteConfig.FILE_PROPERTY. The other-apps test writes a JSON tree, opens the dialog,
 * lays out its list, taps a row and tracks how many database listeners are registered as the menu
 * pauses and the dialog closes. The rate-us test sets the game count to the remote review count so
 * the dialog appears on the table.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import zenlanex.otherapps.OurOtherAppsButton;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsAndRateUsTest {

    @After
    public void clearFiles() {
        // Both properties are cleared after every test, so no later test reads these files.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
    }

    @Test
    public void otherAppsListedFromDatabase() throws Exception {
        // The apps sit under other_apps, then android, then a language key. The en branch has two
        // entries and tr has one, and only the two en entries are listed.
        File database = File.createTempFile("database", ".json");
        database.deleteOnExit();
        Files.writeString(database.toPath(), "{\"other_apps\": {\"android\": {"
                + "\"en\": {"
                + "\"a\": {\"downloadLink\": \"a\", \"packageName\": \"com.example.pisti\", \"name\": \"Pisti\"},"
                + "\"b\": {\"downloadLink\": \"b\", \"packageName\": \"com.example.okey\", \"name\": \"Okey\"}},"
                + "\"tr\": {\"c\": {\"packageName\": \"com.example.batak\", \"name\": \"Batak\"}}}}}");
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        // setup takes the menu through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        // A button whose listener is not set yet ignores a tap.
        new OurOtherAppsButton(menu).findViewById(zenlanex.otherapps.R.id.button).performClick();

        DialogFragment dialog = openOtherApps(menu);
        RecyclerView list = rows(dialog);
        // The rows follow the entry keys a and b, so Pisti comes first and Okey second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Pisti", ((TextView) list.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Okey", ((TextView) list.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());
        // The download icon opens a store view for that row's packageName.
        list.getChildAt(1).findViewById(R.id.imgDownload).performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.okey", store.getDataString());

        // One listener at a time, also after a pause, and none once the dialog is closed.
        controller.pause().resume();
        assertEquals(1, FirebaseDatabase.getInstance().serverChanged());
        // Closing the dialog removes its fragment and its database listener.
        dialog.requireView().findViewById(R.id.close_other_app_dialog).performClick();
        Table.idle(100);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("OtherAppsListDialog"));
        assertEquals(0, FirebaseDatabase.getInstance().serverChanged());
        Table.idle(100);

        // With no database file the same dialog opens with an empty list.
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        assertEquals(0, rows(openOtherApps(menu)).getAdapter().getItemCount());
    }

    private static DialogFragment openOtherApps(MainActivity menu) {
        // The other-apps view wraps its own button; the wait lets the dialog's fragment
        // transaction run.
        menu.findViewById(R.id.show_othergames).findViewById(R.id.button).performClick();
        Table.idle(100);
        DialogFragment dialog = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("OtherAppsListDialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static RecyclerView rows(DialogFragment dialog) {
        RecyclerView list = dialog.requireView().findViewById(R.id.other_app_rcv);
        // A RecyclerView creates no child rows until it is measured and laid out, so a fixed 1000
        // by 2000 size gives getChildAt rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void rateUsShownWhenReviewCountEqualsGameCount() throws Exception {
        // The default review count (5) is not the games played (0).
        assertNull(rateUs(Table.startFromMenu()));

        // Three games played and a remote review count of 3 are equal, so the dialog shows this
        // time.
        PreferencesManager.getInstance().setTotalGameCount(3);
        File remote = File.createTempFile("remote", ".properties");
        remote.deleteOnExit();
        Files.writeString(remote.toPath(), "androidReviewGameCount=3\n");
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, remote.getPath());
        GameActivity table = Table.startFromMenu();
        DialogFragment rateUs = rateUs(table);
        assertTrue(rateUs.getDialog().isShowing());
        // Rate now opens the store view for the game's own package and closes the dialog, so the
        // tag then finds no fragment.
        rateUs.requireView().findViewById(R.id.rateUsNowButton).performClick();
        Table.idle(100);
        Intent store = shadowOf((Activity) table).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=belrenex.schnapsen.game66", store.getDataString());
        assertNull(rateUs(table));
    }

    private static DialogFragment rateUs(FragmentActivity table) {
        return (DialogFragment) table.getSupportFragmentManager().findFragmentByTag("RateUsDialog");
    }
}
