// Stand-in for Google Play Games (not rebuilt): the legacy leaderboard API over the same store, for the
// player signed in through GoogleSignIn.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Collections;
import java.util.List;

/**
 * Serves the legacy leaderboard calls from the in-process store, with every result ready at once;
 * span, collection and forceReload are ignored, unlike the real service, which filters by them.
 */
final class LegacyLeaderboards implements Leaderboards {

    private static final Status SIGN_IN_REQUIRED = StandInStore.signInRequired().getStatus();

    @Override
    public PendingResult<Status> submitScoreImmediate(GoogleApiClient apiClient, String leaderboardId, long score) {
        String player = signedInPlayer(apiClient);
        if (player == null) {
            return PendingResults.immediatePendingResult(SIGN_IN_REQUIRED);
        }
        StandInStore.submit(leaderboardId, player, score);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Override
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient,
            String leaderboardId, int span, int leaderboardCollection) {
        String player = signedInPlayer(apiClient);
        Status status = player == null ? SIGN_IN_REQUIRED : Status.RESULT_SUCCESS;
        // The player's entry is found by display name, so two accounts showing the same name share
        // one entry.
        LeaderboardScore score = player == null ? null : StandInStore.scoreOf(leaderboardId, player);
        LoadPlayerScoreResult result = new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return score;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
        return PendingResults.immediatePendingResult(result);
    }

    /** The top of the leaderboard (highest first, rank from 1), at most maxResults entries. */
    @Override
    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient apiClient, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        String player = signedInPlayer(apiClient);
        return scores(player, player == null ? Collections.emptyList() : StandInStore.top(leaderboardId, maxResults));
    }

    /** At most maxResults entries (highest first, rank from 1) around the player's. */
    @Override
    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient apiClient, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload) {
        String player = signedInPlayer(apiClient);
        return scores(player, player == null ? Collections.emptyList() : StandInStore.centered(leaderboardId, player, maxResults));
    }

    private static PendingResult<LoadScoresResult> scores(String player, List<LeaderboardScore> entries) {
        Status status = player == null ? SIGN_IN_REQUIRED : Status.RESULT_SUCCESS;
        LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer(entries);
        LoadScoresResult result = new LoadScoresResult() {
            @Override
            public LeaderboardScoreBuffer getScores() {
                return scores;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        };
        return PendingResults.immediatePendingResult(result);
    }

    /**
     * Like the real API, a call needs a connected client. The player is the account signed in
     * through GoogleSignIn, or null when there is none.
     */
    private static String signedInPlayer(GoogleApiClient apiClient) {
        if (!apiClient.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        return account == null ? null : StandInStore.playerName(account);
    }
}
