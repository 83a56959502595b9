// Stand-in for Google Play Games (not rebuilt): the legacy GoogleApiClient leaderboard API.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Declares four calls of the legacy leaderboard interface, which in the library also has others,
 * such as loading leaderboard metadata.
 */
public interface Leaderboards {

    PendingResult<Status> submitScoreImmediate(GoogleApiClient apiClient, String leaderboardId, long score);

    PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient,
            String leaderboardId, int span, int leaderboardCollection);

    PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient apiClient, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload);

    PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient apiClient, String leaderboardId,
            int span, int leaderboardCollection, int maxResults, boolean forceReload);

    interface LoadPlayerScoreResult extends Result {

        /** Null when the player has no score on the leaderboard. */
        LeaderboardScore getScore();
    }

    interface LoadScoresResult extends Result {

        LeaderboardScoreBuffer getScores();
    }
}
