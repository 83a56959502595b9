package belrenex.schnapsen.game66;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens that read or write the stored settings.
 */
public class BaseActivity extends AppCompatActivity {

    protected PreferencesManager preferencesManager = PreferencesManager.getInstance();
}
