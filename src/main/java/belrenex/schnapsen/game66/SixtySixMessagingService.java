/*
 * Handles Firebase Cloud Messaging events for the app. It saves each new registration token
 * through PreferencesManager and turns each incoming message into a local notification. A
 * non-empty data payload is used first, through its title and message keys; otherwise the
 * notification payload's title and body are used. On Android O and later, the reminder channel is
 * created before posting, and every message is posted under one fixed id.
 */
package belrenex.schnapsen.game66;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class SixtySixMessagingService extends FirebaseMessagingService {

    private static final String TAG = "SixtySixMessaging";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken: " + token);
        // Saved so getFcmToken can return it later; every new token overwrites the previous one.
        PreferencesManager.getInstance().setFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        checkNotificationStatus(remoteMessage);
    }

    private void checkNotificationStatus(RemoteMessage remoteMessage) {

        // When the data payload is non-empty it wins over any notification payload; a missing key
        // gives a null title or text.
        if (remoteMessage.getData().size() != 0) {
            Map<String, String> data = remoteMessage.getData();
            setupNotification(data.get("title"), data.get("message"));
        } else if (remoteMessage.getNotification() != null) {
            setupNotification(remoteMessage.getNotification().getTitle(), remoteMessage
                    .getNotification().getBody());
        }
    }

    private void setupNotification(String title, String messageBody) {
        Notification reminderNotification = null;
        String notificationChannelId = getString(R.string.firebase_reminder_channel_id);
        int reminderNotificationId = getResources().getInteger(R.integer
                .firebase_reminder_notification_id);
        // setAutoCancel removes the notification from the shade when the user taps it.
        reminderNotification = new NotificationCompat.Builder(
                SixtySixMessagingService.this, notificationChannelId)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher).build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Notification channels exist only from API 26. Creating one with an existing id is
            // allowed, so the call can safely run on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String notificationChannelName = getString(R.string.firebase_reminder_channel);
                NotificationChannel notificationChannel = new NotificationChannel(
                        notificationChannelId, notificationChannelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The id is fixed in resources, so each new message replaces the previous notification
            // instead of adding another.
            notificationManager.notify(reminderNotificationId, reminderNotification);
        }
    }
}
