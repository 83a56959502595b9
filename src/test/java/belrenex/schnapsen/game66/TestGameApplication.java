package belrenex.schnapsen.game66;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.games.Games;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Robolectric's application for every run: it does what a fresh process on a device would do
 * before GameApplication.onCreate — no library singletons left from an earlier run, and the
 * manifest's content providers (WorkManager's initializer, Picasso's) created, the stand-ins'
 * state (Play Games, database listeners) cleared, and sounds that "play" for half a second.
 */
public class TestGameApplication extends GameApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            WorkManagerImpl previous = WorkManagerImpl.getInstance();
            if (previous != null) {
                previous.getWorkDatabase().close();
            }
            clearStatic(WorkManagerImpl.class, "sDelegatedInstance");
            clearStatic(WorkManagerImpl.class, "sDefaultInstance");
            clearStatic(Picasso.class, "singleton");
            clearStatic(FirebaseDatabase.class, "instance");
            Games.clearStandIn();
            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clearStatic(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
