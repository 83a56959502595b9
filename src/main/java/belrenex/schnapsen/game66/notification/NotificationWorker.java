package belrenex.schnapsen.game66.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import belrenex.schnapsen.game66.MainActivity;
import belrenex.schnapsen.game66.PreferencesManager;
import belrenex.schnapsen.game66.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * One step of a reminder chain over the periods 3, 5, 7 and 10: shows a notification, then queues
 * the worker for the next period.
 */
public class NotificationWorker extends Worker {
    private int defaultInterval;
    private int notificationId;
    private String channelId;
    private String channelName;
    public static final String DATA_KEY = "CurrentPeriod";

    public NotificationWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        initializeNotificationResources(context);

    }

    @Override
    public Result doWork() {
        // Falls back to the default period resource when the request carries no input.
        int notificationInterval = getInputData().getInt(DATA_KEY, defaultInterval);
        // Order matters: showNotification clears the scheduled flag and scheduling the next worker
        // sets it again, so it ends true only when another reminder was queued.
        showNotification();
        checkNotificationPeriod(notificationInterval);

        return Result.success();
    }

    /**
     * Creates and shows a {@link Notification}.
     */
    private void showNotification() {
        Context context = getApplicationContext();
        Notification notification = createNotification(context, createPendingIntent(context));

        /*Show notification*/
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Notification channels exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel;
                notificationChannel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // A fixed id means each reminder replaces one still shown.
            notificationManager.notify(notificationId, notification);
            PreferencesManager.getInstance().setNotificationAlarmScheduled(false);
        }
    }

    /**
     * @param context
     * @param pendingIntent {@link PendingIntent}
     * @return {@link NotificationCompat.Builder} builds and returns {@link Notification}
     */
    private Notification createNotification(Context context, PendingIntent pendingIntent) {
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(notificationMessage(context))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setShowWhen(true).build();
    }

    /**
     * Creates {@link PendingIntent}. Takes user to {@link MainActivity}
     *
     * @param context {@link Context}
     * @return {@link PendingIntent}
     */
    private PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getActivity(context, 0 /*request code*/, intent, 0);

    }

    /**
     * Generates a random message from the string array, to be used in {@link Notification}.
     *
     * @param context {@link Context}
     * @return {@link String} message
     */
    private String notificationMessage(Context context){
        // The array resource must not be empty, because nextInt(0) throws.
        Random rn = new Random();
        String[] notificationTextArray = context.getResources().getStringArray(R.array.localNotifications);
        return notificationTextArray[rn.nextInt(notificationTextArray.length)];
    }

    private void initializeNotificationResources(Context context) {
        defaultInterval = context.getResources().getInteger(R.integer.default_notification_period);
        notificationId = context.getResources().getInteger(R.integer.local_reminder_notification_id);
        channelId = context.getString(R.string.local_reminder_channel_id);
        channelName = context.getString(R.string.local_reminder_channel);

    }

    /**
     * Checks next interval from the {@link Integer} {@link List} array. The method will only create an alarm
     * if the interval is less than 10 days.
     *
     * @param currentPeriod current interval that has been completed.
     */
    private void checkNotificationPeriod(int currentPeriod) {
        List<Integer> notificationPeriod = Arrays.asList(3, 5, 7, 10);
        int indexOfCurrentPeriod = notificationPeriod.indexOf(currentPeriod);
        // Example: after period 3, the next is 5, the worker waits 5 - 3 = 2 days and 5 is stored.
        // After 10 nothing follows, so the stored period resets to 0 and the chain ends.
        if (indexOfCurrentPeriod + 1 < notificationPeriod.size()) {
            int currentInterval = notificationPeriod.get(indexOfCurrentPeriod + 1);
            int currentPeriodInterval = currentInterval - notificationPeriod.get(indexOfCurrentPeriod);
            PreferencesManager.getInstance().setNotificationPeriod(currentInterval);
            scheduleNextNotificationWorker(currentPeriodInterval, currentInterval);
        } else {
            PreferencesManager.getInstance().setNotificationPeriod(0);
        }

    }

    /**
     * Schedules the next {@link NotificationWorker} using {@link WorkManager}.
     *
     * @param currentPeriod  - the number of sleeping days before the worker runs.
     * @param intervalPeriod - the period the next worker is scheduled for, also used in its unique name.
     */
    private void scheduleNextNotificationWorker(int currentPeriod, Integer intervalPeriod) {
        Context context = getApplicationContext();
        String workerName = context.getString(R.string.notification_worker_name, intervalPeriod);
        Data data = new Data.Builder().putInt(DATA_KEY, intervalPeriod).build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(currentPeriod, TimeUnit.DAYS)
                .setInputData(data)
                .build();

        // KEEP ignores this request if unfinished work with the same name exists, so the period in
        // the name allows one pending worker per step.
        WorkManager.getInstance(context).beginUniqueWork(
                workerName, ExistingWorkPolicy.KEEP, oneTimeWorkRequest).enqueue();
        PreferencesManager.getInstance().setNotificationAlarmScheduled(true);
    }
}
