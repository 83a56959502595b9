/*
 * Shows the settings screen and keeps its controls in step with stored preferences. onCreate
 * inflates the view binding, and initViews fills the name field, the switches and the two
 * play-style radio buttons from the inherited preferencesManager, then applies one font to the
 * labels. Each switch or radio click writes its new value straight away through the
 * PreferencesManager singleton. The player name is saved only when the user leaves through back or
 * the toolbar's up arrow.
 */
package belrenex.schnapsen.game66;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import belrenex.schnapsen.game66.databinding.ActivitySettingsBinding;

public class SettingsActivity extends BaseActivity {

    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, because initViews reads and changes the bound views.
        initViews();
    }

    private void initViews() {
        setSupportActionBar(binding.settingsToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Listeners go on before values are set, but setChecked does not fire click listeners, so
        // loading the stored values writes nothing back.
        setListeners();
        setPreferencesValues(preferencesManager.getPlayerName(), preferencesManager
                        .isSoundEnabled(), preferencesManager
                        .isSleepModeEnabled(), preferencesManager
                        .getCardPlayStyleAsClick());
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/open_sans_semi_bold.otf");
        setViewTypeFaces(typeFace);
    }

    private void setPreferencesValues(String player_name, boolean sound, boolean sleep_mode,
            boolean card_click) {
        binding.playerName.setText(player_name);
        // Puts the cursor after the last character of the restored name.
        binding.playerName.setSelection(binding.playerName.getText().length());
        binding.soundSwitch.setChecked(sound);
        binding.sleepModeSwitch.setChecked(sleep_mode);
        binding.cardClick.setChecked(card_click);
        // The two radio buttons are set as opposites: a stored click style checks cardClick,
        // otherwise cardDrag is checked.
        binding.cardDrag.setChecked(!card_click);
    }

    private void setViewTypeFaces(Typeface fontTypeFace) {
        binding.cardClick.setTypeface(fontTypeFace);
        binding.cardDrag.setTypeface(fontTypeFace);
        binding.playerNameTag.setTypeface(fontTypeFace);
        binding.sounds.setTypeface(fontTypeFace);
        binding.sleepMode.setTypeface(fontTypeFace);
        binding.playingStyle.setTypeface(fontTypeFace);
        binding.textCopyRight.setTypeface(fontTypeFace);
    }

    private void setListeners() {
        binding.soundSwitch.setOnClickListener(clickListener);
        binding.sleepModeSwitch.setOnClickListener(clickListener);
        binding.cardClick.setOnClickListener(clickListener);
        binding.cardDrag.setOnClickListener(clickListener);
    }

    /**
     * Runs after the view has toggled, so isChecked already holds the new value to store.
     */
    private View.OnClickListener clickListener = view -> {
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        switch (view.getId()) {
            case R.id.soundSwitch:
                preferencesManager.setSoundEnabled(((Switch) view).isChecked());
                break;

            case R.id.sleepModeSwitch:
                preferencesManager.setSleepMode(((Switch) view).isChecked());
                break;

            case R.id.cardClick:
                preferencesManager.setCardPlayStyleAsClick(((RadioButton) view).isChecked());
                break;

            case R.id.cardDrag:
                // Choosing drag always means click play is off, so false is stored without reading
                // the button.
                preferencesManager.setCardPlayStyleAsClick(false);
                break;
        }
    };

    @Override
    public void onBackPressed() {
        // This is the only place the typed name is saved, so it must run before the activity
        // finishes.
        PreferencesManager.getInstance().setPlayerName(binding.playerName.getText().toString());
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so the name is saved the same way; the
        // super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
