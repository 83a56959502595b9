/*
 * Runs the main menu: it inflates the view binding, loads a banner ad and routes button clicks to
 * the other screens, to Google sign-in and sign-out, and to the other-apps dialog. Every onStart
 * tries to sign the user into Google Play Games; on success the current player is fetched, the
 * display name is stored through preferencesManager, and the sign-in and sign-out buttons swap.
 * The interactive sign-in screen runs through startActivityForResult with RC_SIGN_IN, and
 * onActivityResult feeds its account into the same player lookup.
 */
package belrenex.schnapsen.game66;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;

import belrenex.schnapsen.game66.databinding.ActivityMainBinding;
import belrenex.schnapsen.game66.ui.fragments.OtherAppDialogFragment;
import belrenex.schnapsen.game66.utils.helpers.FirebaseAnalyticsHelper;

import zenlanex.otherapps.OtherAppClickListener;

public class MainActivity extends BaseActivity implements OtherAppClickListener, View.OnClickListener {

    private ActivityMainBinding binding;

    /**
     * Request code shared by startSignInIntent and onActivityResult; the two must stay equal or
     * the sign-in result is ignored.
     */
    private static int RC_SIGN_IN = 4001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.loadBannerAd(binding.adContainer);
        // Listeners are attached after setContentView, since the buttons are fields of the
        // inflated binding.
        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, including returns from other screens, so
        // sign-in is retried on every start.
        signInUserGamesAccount();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this menu stays alive
        // behind it.
        moveTaskToBack(true);
    }

    @Override
    public void otherAppsButtonClicked() {
        FirebaseAnalyticsHelper.otherAppsClicked();
        OtherAppDialogFragment dialog = new OtherAppDialogFragment();
        dialog.show(getSupportFragmentManager(), "OtherAppsListDialog");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null result or a non-matching request code is ignored; a failure shows the status
            // message or, when that is null, the games_login_error string.
            if (result != null){
                if (result.isSuccess()) {
                    getSignedPlayerInfo(result.getSignInAccount());
                } else {
                    String message = result.getStatus().getStatusMessage();
                    Toast.makeText(this, message == null ? getString(R.string.games_login_error) : message
                            , Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonStartGame:
                startGameActivity();
                break;
            case R.id.buttonSettings:
                startSettingsActivity();
                break;
            case R.id.buttonGameServices:
                startGameServicesActivity();
                break;
            case R.id.buttonHelp:
                startGameDescriptionActivity();
                break;
            case R.id.sign_out_button:
                signOutUserGamesAccount();
                break;
            case R.id.sign_in_button:
                // The interactive sign-in uses the same default games options as the silent
                // attempt in signInUserGamesAccount.
                startSignInIntent(GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN));
                break;
            default:
        }
    }

    private void setListeners() {
        binding.buttonStartGame.setOnClickListener(this);
        binding.buttonSettings.setOnClickListener(this);
        binding.buttonGameServices.setOnClickListener(this);
        binding.buttonHelp.setOnClickListener(this);
        binding.signOutButton.setOnClickListener(this);
        binding.signInButton.setOnClickListener(this);
        binding.showOthergames.setOtherAppClickListener(this);
    }

    private void startGameActivity() {
        FirebaseAnalyticsHelper.startSingleGame();
        startActivity(new Intent(this, GameActivity.class));
    }

    private void startSettingsActivity() {
        FirebaseAnalyticsHelper.clickSettings();
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void startGameDescriptionActivity() {
        FirebaseAnalyticsHelper.helpClicked();
        startActivity(new Intent(this, GameDescriptionActivity.class));
    }

    private void startGameServicesActivity() {
        startActivity(new Intent(this, GameServicesActivity.class));
    }


    /**
     * Tries the cached account first, then a silent sign-in. The sign-in screen is shown when the
     * silent attempt succeeds without an account; a failed silent attempt only shows a toast, and
     * the sign-in button opens the sign-in screen.
     */
    private void signInUserGamesAccount() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // A cached account that already has the games scopes skips the silent sign-in and goes
        // straight to the player lookup.
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            getSignedPlayerInfo(account);
        } else {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOptions);
            signInClient.silentSignIn().addOnCompleteListener(task -> {
                if (task.isSuccessful()){
                    GoogleSignInAccount signedInAccount = task.getResult();
                    if (signedInAccount != null)
                        getSignedPlayerInfo(signedInAccount);
                    else
                        startSignInIntent(signInClient);
                } else {
                    if (task.getException() != null)
                        Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void startSignInIntent(GoogleSignInClient client) {
        startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    private void signOutUserGamesAccount() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);
        client.signOut().addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                // The boolean from removePlayerInfo decides the buttons: true shows sign-in and
                // hides sign-out, false leaves sign-out showing.
                changeSignButtonVisibility(!preferencesManager.removePlayerInfo());
            } else {
                if (task.getException() != null)
                    Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSignedPlayerInfo(GoogleSignInAccount account) {
        // Buttons change only when a non-null player comes back; a failure shows the exception
        // message as a toast.
        Games.getPlayersClient(this, account).getCurrentPlayer().addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                Player player = task.getResult();
                if (player != null){
                    preferencesManager.setPlayerName(player.getDisplayName());
                    changeSignButtonVisibility(true);
                }
            } else {
                if (task.getException() != null)
                    Toast.makeText(this, task.getException().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The two buttons are always set to opposite visibility, so exactly one of them shows.
     */
    private void changeSignButtonVisibility(boolean isSigned){
        binding.signInButton.setVisibility(isSigned ? View.GONE : View.VISIBLE);
        binding.signOutButton.setVisibility(isSigned ? View.VISIBLE : View.GONE);
    }
}
