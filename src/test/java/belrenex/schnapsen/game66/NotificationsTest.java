/*
 * Checks local reminders scheduled through WorkManager and push messages shown by the messaging
 * service. Reminder requests are found by a unique work name built from the period, and their
 * stored WorkSpec is read to check its delay and input. The worker is run directly on the test
 * thread, and the notification it shows is read back through Robolectric's NotificationManager
 * shadow by its id resource. Push messages are built as RemoteMessages from key and value bundles
 * and passed to the service.
 */
package belrenex.schnapsen.game66;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belrenex.schnapsen.game66.notification.NotificationWorker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Starting the application already enqueues the first reminder, which the first test relies
     * on.
     */
    private final GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
    private final PreferencesManager prefs = PreferencesManager.getInstance();

    /** The period's single enqueued request, read off the main thread as Room requires. */
    private WorkSpec enqueued(int period) throws Exception {
        // The unique work name is a string resource formatted with the period, so each period has
        // its own request.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(app.getString(R.string.notification_worker_name, period)).get();
        // Exactly one request must exist, and it must still be waiting.
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        String id = infos.get(0).getId().toString();
        // WorkInfo gives only the id; initialDelay and the input data come from the WorkSpec
        // stored in WorkManager's database.
        return CompletableFuture.supplyAsync(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
    }

    private int requests() throws Exception {
        // Counts requests tagged with the worker's class name across every period, so a new
        // enqueue of any period raises it.
        return WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorker.class.getName()).get().size();
    }

    private void runWorker(int period) {
        // A same-thread executor makes any work the worker hands to its executors finish before
        // the test goes on.
        Executor direct = Runnable::run;
        // The period is passed under NotificationWorker.DATA_KEY, the key the enqueued request's
        // input also uses.
        new NotificationWorker(app, new WorkerParameters(UUID.randomUUID(), new Data.Builder().putInt(NotificationWorker.DATA_KEY, period).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct, new WorkManagerTaskExecutor(direct),
                WorkerFactory.getDefaultWorkerFactory(), null, null)).doWork();
    }

    /** Title and text of the notification shown under the id. */
    private String[] shown(int idResource) {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is looked up by the integer value of the id resource.
        Bundle extras = shadowOf(manager).getNotification(app.getResources().getInteger(idResource)).extras;
        return new String[] {extras.getString(Notification.EXTRA_TITLE), extras.getString(Notification.EXTRA_TEXT)};
    }

    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments alternate between key and value, so an odd count would run past the end of the
        // array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void reminderChainFromStartToTheLastPeriod() throws Exception {
        // The first reminder waits three days.
        assertEquals(TimeUnit.DAYS.toMillis(3), enqueued(3).initialDelay);
        // The app starts again as a new process would: no second request.
        app.onCreate();
        // A second onCreate still leaves exactly one enqueued request for period 3.
        enqueued(3);

        // Running period 3 shows the reminder and schedules period 5 with a two-day delay.
        runWorker(3);
        String[] reminder = shown(R.integer.local_reminder_notification_id);
        assertEquals(app.getString(R.string.app_name), reminder[0]);
        // The title is the app name, and the text is one of the localNotifications strings.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.localNotifications)).contains(reminder[1]));
        WorkSpec next = enqueued(5);
        assertEquals(TimeUnit.DAYS.toMillis(2), next.initialDelay);
        assertEquals(5, next.input.getInt(NotificationWorker.DATA_KEY, 0));
        // Preferences record the next period and that a reminder is scheduled.
        assertEquals(5, prefs.getNotificationPeriod());
        assertTrue(prefs.getNotificationAlarmScheduled());

        // After the last period the chain ends.
        int requests = requests();
        // Period 10 is the last: the period goes back to 0 and the scheduled flag is cleared.
        runWorker(10);
        assertEquals(0, prefs.getNotificationPeriod());
        assertFalse(prefs.getNotificationAlarmScheduled());
        assertEquals(requests, requests());
    }

    @Test
    public void pushMessagesShowTheirTexts() {
        SixtySixMessagingService service = Robolectric.setupService(SixtySixMessagingService.class);
        // When both payloads are present, the data keys title and message win over the
        // notification payload's title and body.
        service.onMessageReceived(message("title", "Data title", "message", "Data text",
                "gcm.notification.title", "Notification title", "gcm.notification.body", "Notification text"));
        assertArrayEquals(new String[] {"Data title", "Data text"}, shown(R.integer.firebase_reminder_notification_id));
        // Without data keys, the notification payload's title and body are shown.
        service.onMessageReceived(message("gcm.notification.title", "Notification title", "gcm.notification.body", "Notification text"));
        assertArrayEquals(new String[] {"Notification title", "Notification text"}, shown(R.integer.firebase_reminder_notification_id));
    }

    @Test
    public void messagingTokenIsStored() {
        // A short wait lets the startup token request store a token.
        Table.idle(100);
        assertNotNull(prefs.getFcmToken());
        // A new token replaces the stored one.
        Robolectric.setupService(SixtySixMessagingService.class).onNewToken("new-token");
        assertEquals("new-token", prefs.getFcmToken());
    }
}
