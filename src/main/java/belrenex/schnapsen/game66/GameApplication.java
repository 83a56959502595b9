/*
 * Application class that runs before any activity starts. It stores itself in a static for global
 * access, creates the PreferencesManager, then sets up the analytics helper. After that it asks
 * for a Firebase messaging token once, schedules one delayed notification worker, and configures
 * Remote Config. The steps after the PreferencesManager call all read
 * PreferencesManager.getInstance(), so that call must stay first.
 */
package belrenex.schnapsen.game66;

import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import belrenex.schnapsen.game66.notification.NotificationWorker;
import belrenex.schnapsen.game66.utils.helpers.FirebaseAnalyticsHelper;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class GameApplication extends MultiDexApplication {

    private static GameApplication gameApplication;

    public static GameApplication getInstance() {
        return gameApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null; GameData reads its resources through
        // this instance.
        gameApplication = this;

        new PreferencesManager(this);

        setupFirebaseAnalytics();

        getFirebaseRegistrationToken();

        setupNotificationAlarm();
        setupRemoteConfigSettings();
    }

    private void setupFirebaseAnalytics() {
        FirebaseAnalyticsHelper.setupHelper(FirebaseAnalytics.getInstance(getApplicationContext()));
    }

    private void getFirebaseRegistrationToken() {

        // The token is requested only while none is stored. The listener runs later and saves the
        // token only on success with a non-null result, so a failed attempt is retried on the next
        // launch.
        if (PreferencesManager.getInstance().getFcmToken() == null) {

            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String fcmToken = task.getResult().getToken();
                            PreferencesManager.getInstance().setFcmToken(fcmToken);
                        }
                    });

        }
    }

    private void setupNotificationAlarm() {
        PreferencesManager preferencesManager = PreferencesManager.getInstance();

        int notificationPeriod = preferencesManager.getNotificationPeriod();
        boolean notificationAlarmScheduled = preferencesManager.getNotificationAlarmScheduled();

        // The format string takes the period, so a different period gives a different unique work
        // name.
        String notificationWorkerName = getString(R.string.notification_worker_name, notificationPeriod);

        // A period of 0 means nothing is scheduled; otherwise scheduling happens only while the
        // flag is false.
        if (!notificationAlarmScheduled && notificationPeriod != 0) {

            // Example: a period of 3 delays the worker by 3 days and passes 3 under DATA_KEY.
            Data inputData = new Data.Builder().putInt(NotificationWorker.DATA_KEY, notificationPeriod).build();
            OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                    .setInitialDelay(notificationPeriod, TimeUnit.DAYS)
                    .setInputData(inputData)
                    .build();

            // With KEEP, a new request is dropped while unfinished work with the same name exists.
            WorkManager.getInstance(this).
                    beginUniqueWork(notificationWorkerName, ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                    .enqueue();

            // Later launches skip scheduling for as long as this flag stays true.
            preferencesManager.setNotificationAlarmScheduled(true);
        }
    }

    private void setupRemoteConfigSettings() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // 3600 seconds: at most one fetch per hour.
        int timeInSeconds = 3600;
        FirebaseRemoteConfigSettings.Builder remoteConfigSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(timeInSeconds);
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = remoteConfigSettingsBuilder.build();

        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        // Values from this XML resource apply until fetched values are activated.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * get() blocks the calling thread until WorkManager answers; only the state of the first work
     * info is logged.
     */
    private void observeWorkerStatus(String workerName) {

        ListenableFuture<List<WorkInfo>> listenableFutureWorkerInfoList = WorkManager.getInstance(this).getWorkInfosForUniqueWork(workerName);

        try {
            if (!listenableFutureWorkerInfoList.get().isEmpty())
                Log.d("Notification Worker ", "observeWorkerStatus: " + listenableFutureWorkerInfoList.get().get(0).getState());

        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

    }
}
