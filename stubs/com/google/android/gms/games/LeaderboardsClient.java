// Stand-in for Google Play Games (not rebuilt): scores are kept in process memory, the best per player.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {

    /** Action of the intent for the host's leaderboard screen; the id is in EXTRA_LEADERBOARD_ID. */
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> submitScoreImmediate(String leaderboardId, long score) {
        if (account == null) {
            return Tasks.forException(StandInStore.signInRequired());
        }
        StandInStore.submit(leaderboardId, StandInStore.playerName(account), score);
        return Tasks.forResult(null);
    }

    /** At most maxResults entries (highest first, rank from 1) around the player's. */
    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span,
            int leaderboardCollection, int maxResults, boolean forceReload) {
        if (account == null) {
            return Tasks.forException(StandInStore.signInRequired());
        }
        LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer(
                StandInStore.centered(leaderboardId, StandInStore.playerName(account), maxResults));
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(buffer)));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public static class LeaderboardScores {

        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }
}
