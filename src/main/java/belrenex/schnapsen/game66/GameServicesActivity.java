/*
 * Screen with a banner ad and two buttons that open the Google Play Games leaderboard or
 * achievements screen for the last signed-in account. If that account lacks the default games
 * scopes, a short toast is shown instead.
 */
package belrenex.schnapsen.game66;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

import belrenex.schnapsen.game66.databinding.ActivityGameServicesBinding;

public class GameServicesActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityGameServicesBinding binding;
    /**
     * Its scopes are the ones each button checks before opening a games screen.
     */
    private final GoogleSignInOptions defaultSignInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

    /**
     * Request codes passed to startActivityForResult when the games screens open.
     */
    private static final int RC_ACHIEVEMENT_UI = 4003;
    private static final int RC_LEADER_BOARD_UI = 4004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGameServicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager.loadBannerAd(binding.adContainer);

        initViews();
    }
    private void initViews() {

        binding.btnAchievements.setOnClickListener(this);
        binding.btnLeaderboard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Looked up on each click, so a sign-in made while this screen is open is picked up; it
        // can be null when nobody has signed in.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        switch (view.getId()) {

            case R.id.btnLeaderboard:
                showLeaderBoards(googleSignInAccount);
                break;

            case R.id.btnAchievements:
                showAchievement(googleSignInAccount);
                break;
        }
    }

    private void showLeaderBoards(GoogleSignInAccount googleSignInAccount) {
        if (GoogleSignIn.hasPermissions(googleSignInAccount, defaultSignInOption.getScopeArray())) {
            // The games screen opens from the success listener once the intent arrives.
            Games.getLeaderboardsClient(this, googleSignInAccount)
                    .getLeaderboardIntent(getString(R.string.leaderboard_best_players))
                    .addOnSuccessListener(intent -> startActivityForResult(intent, RC_LEADER_BOARD_UI));
        } else {
            Toast.makeText(this, getString(R.string.leaderboards_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAchievement(GoogleSignInAccount googleSignInAccount) {
        // Same check and flow as the leaderboard, using the achievements client and its own
        // message.
        if (GoogleSignIn.hasPermissions(googleSignInAccount, defaultSignInOption.getScopeArray())) {
            Games.getAchievementsClient(this, googleSignInAccount)
                    .getAchievementsIntent()
                    .addOnSuccessListener(intent -> startActivityForResult(intent, RC_ACHIEVEMENT_UI));
        } else {
            Toast.makeText(this, getString(R.string.achievements_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
