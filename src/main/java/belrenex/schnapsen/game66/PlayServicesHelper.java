/*
 * Keeps the player's all-time win total on a Google Play Games leaderboard and builds the
 * leaderboard rows shown to the player. The lazily created singleton reads the leaderboard id from
 * resources and increments the stored sequential win count when it is built.
 * submitScoreToLeaderBoard decides whether the user won from GameData's scores. While offline it
 * only increments a stored counter, which is added in at the next online submission. getScores
 * queues an asynchronous rank query and then loadTop5Scores, whose nested callbacks fill the
 * static arrayListScoresAll. Those callbacks share scoreListDotState, and the no-argument
 * getScores returns that list in whatever state the callbacks have left it.
 */
package belrenex.schnapsen.game66;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesCallbackStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;

public class PlayServicesHelper {

    /**
     * Static, so it is shared by every callback. It is replaced with a new list on each
     * loadTop5Scores call.
     */
    private static ArrayList<GameServicesScore> arrayListScoresAll;
    private PreferencesManager pref = PreferencesManager.getInstance();
    private String leaderBoardId;
    /**
     * True means a gap-marker row goes between the top rows and the player-centred rows. getScores
     * sets it before its requests, and callbacks clear it when the player's rows follow the top
     * rows with no ranks missing.
     */
    private boolean scoreListDotState;
    private static PlayServicesHelper instance;

    public static PlayServicesHelper getInstance() {
        if (instance == null) {
            instance = new PlayServicesHelper();
        }

        return instance;
    }

    private PlayServicesHelper() {

        // The constructor runs only when the singleton is first created, so this count rises by
        // one per creation rather than per win.
        pref.setSequentialWinCount();
        leaderBoardId = GameApplication.getInstance().getString(R.string.leaderboard_best_players);
    }

    /**
     * Offline win: only the stored offline counter grows. A signed-in winner's current score is
     * fetched and raised by one plus the stored offline count, which is then reset.
     */
    public void submitScoreToLeaderBoard(final GoogleApiClient googleApiClient) {

        Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard");
        try {
            // A loss falls through, but the submission below also needs a win, so a loss never
            // changes any count.
            if (!isNetworkAvailable() && isUserWon()) {
                // a null argument increments the stored offline win count
                PreferencesManager.getInstance().setOfflineWinCount(null);
                return;
            }
            // The offline wins are kept until they are added to an all-time score below.
            final int offlineWinCount = PreferencesManager.getInstance().getOfflineWinCount();

            // isSignedIn needs a non-null, connected client; isUserWon treats a tie as not a win.
            if (isSignedIn(googleApiClient) && isUserWon()) {
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient, leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
                pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard - onResult");
                        if (isScoreNotNull(loadPlayerScoreResult)) {
                            Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard - onResult: score is not null");
                            if (isScoreResultValid(loadPlayerScoreResult)) {
                                Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard - onResult: score is valid");
                                // For example, a stored all-time score of 41 and no offline wins
                                // lead to a submission of 42.
                                long previousWinCountAllTime = loadPlayerScoreResult.getScore().getRawScore();
                                Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard: score is " + previousWinCountAllTime);
                                // The client can disconnect while the load is pending, so sign-in
                                // is checked again before submitting.
                                if (isSignedIn(googleApiClient)) {
                                    Games.Leaderboards.submitScoreImmediate(googleApiClient, leaderBoardId, previousWinCountAllTime + 1 + offlineWinCount);
                                    // Any non-null argument resets the stored offline count to
                                    // zero.
                                    PreferencesManager.getInstance().setOfflineWinCount(0);
                                }
                            } else {
                                // On this path the offline count is not reset, so those wins carry
                                // over to a later successful submission.
                                Log.i(Cts.LOG_TAG, "loadCurrentPlayerLeaderboardScore - onResult: score is not valid");
                            }
                        } else {
                            Log.i(Cts.LOG_TAG, "submitScoreToLeaderBoard - onResult: score is null");
                            // When the player has no score yet, this win and the offline ones are
                            // submitted.
                            Games.Leaderboards.submitScoreImmediate(googleApiClient, leaderBoardId, 1 + offlineWinCount);
                            PreferencesManager.getInstance().setOfflineWinCount(0);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only logged; nothing is retried and no offline count is changed here.
            Log.e(Cts.LOG_TAG, "submitScoreToLeaderBoard Exception: " + e.toString());
        }
    }

    ArrayList<GameServicesScore> getScores(final GoogleApiClient googleApiClient) {
        // Starts true. It is cleared when the player already sits in rank 1 or 2, or when the rank
        // cannot be read. For example, a player ranked 2 appears among the top three rows, so no
        // gap is needed.
        scoreListDotState = true;
        try {
            if (isSignedIn(googleApiClient)) {
                PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(googleApiClient, leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
                // This callback touches only the shared flag, so it affects the list only if it
                // runs before the player-centred callback reads that flag.
                pendingResult.setResultCallback((Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) -> {
                    if (isScoreNotNull(loadPlayerScoreResult)) {
                        if (isScoreResultValid(loadPlayerScoreResult)) {
                            long rank = loadPlayerScoreResult.getScore().getRank();
                            if (rank == 1 || rank == 2) {
                                scoreListDotState = false;
                            }
                        } else {
                            scoreListDotState = false;
                        }
                    } else {
                        scoreListDotState = false;
                    }
                });

                // The list is returned without waiting for the rank callback above.
                return loadTop5Scores(googleApiClient);
            }
        } catch (Exception e) {
            Log.e(Cts.LOG_TAG, "loadCurrentUserScoreOfLeaderBoardForToday Exception: " + e.toString());
        }

        // Null when the client is not signed in or a request throws.
        return null;
    }

    private ArrayList<GameServicesScore> loadTop5Scores(final GoogleApiClient googleApiClient) {
        // Every call installs a fresh static list; getScores() returns whichever list is current.
        arrayListScoresAll = new ArrayList<>();
        final ArrayList<GameServicesScore> centerList = new ArrayList<>();
        try {
            if (isSignedIn(googleApiClient)) {

                // Requests at most three top entries for all time in the public collection, with
                // forceReload true.
                PendingResult<Leaderboards.LoadScoresResult> pendingResult = Games.Leaderboards.loadTopScores(googleApiClient, leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 3, true);

                pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadScoresResult loadScoresResult) {
                        final LeaderboardScoreBuffer scores = loadScoresResult.getScores();

                        // Each top entry becomes a normal row with its dot state false.
                        for (LeaderboardScore s : scores) {
                            GameServicesScore scoreEntryAll = new GameServicesScore();
                            scoreEntryAll.setRank(s.getRank());
                            scoreEntryAll.setName(s.getScoreHolderDisplayName());
                            scoreEntryAll.setScore(s.getRawScore());
                            scoreEntryAll.setDotState(false);
                            arrayListScoresAll.add(scoreEntryAll);
                        }

                        // Fewer than three top scores leaves no ranks between the top rows and the
                        // player's rows, so no gap marker is wanted.
                        if (scores.getCount() < 3) {
                            scoreListDotState = false;
                        }
                        // The buffer holds its data until it is released, so it is closed once
                        // every entry has been copied out.
                        scores.close();

                        if (isSignedIn(googleApiClient)) {
                            // The player-centred query is chained inside the top-scores callback,
                            // so its rows are always appended after the top rows.
                            PendingResult<Leaderboards.LoadScoresResult> pendingResult = Games.Leaderboards.loadPlayerCenteredScores(googleApiClient, leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 3, true);

                            pendingResult.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
                                @Override
                                public void onResult(Leaderboards.LoadScoresResult loadScoresResult) {

                                    final LeaderboardScoreBuffer scores = loadScoresResult.getScores();

                                    for (LeaderboardScore s : scores) {

                                        // Ranks 1 to 3 are skipped because the top rows already
                                        // hold them. For example, a centred window of ranks 3, 4
                                        // and 5 adds only ranks 4 and 5.
                                        if (s.getRank() == 1 || s.getRank() == 2 || s.getRank() == 3) {
                                            continue;
                                        }
                                        // Rank 4 directly follows rank 3, so a gap marker would
                                        // show a gap that does not exist.
                                        if (s.getRank() == 4) {
                                            scoreListDotState = false;
                                        }
                                        GameServicesScore scoreEntryPlayer = new GameServicesScore();
                                        scoreEntryPlayer.setRank(s.getRank());
                                        scoreEntryPlayer.setName(s.getScoreHolderDisplayName());
                                        scoreEntryPlayer.setScore(s.getRawScore());
                                        scoreEntryPlayer.setDotState(false);
                                        centerList.add(scoreEntryPlayer);
                                    }

                                    scores.close();
                                    if (scoreListDotState) {
                                        // The marker row carries only its dot state, with no rank,
                                        // name or score set.
                                        GameServicesScore scoreEntrySpace = new GameServicesScore();
                                        scoreEntrySpace.setDotState(true);
                                        arrayListScoresAll.add(scoreEntrySpace);
                                    }
                                    if (centerList.size() > 0)
                                        arrayListScoresAll.addAll(centerList);
                                }
                            });
                        }
                    }
                });
                // This check runs right after the callbacks are queued. The list is non-empty only
                // if they have already run, in which case the client is disconnected and the list
                // returned. Otherwise null is returned while the callbacks go on to fill the
                // static list.
                if (arrayListScoresAll.size() > 0) {
                    googleApiClient.disconnect();
                    return arrayListScoresAll;
                }
            }
        } catch (Exception e) {
            Log.e(Cts.LOG_TAG, "loadTop5Scores Exception: " + e.toString());
        }
        return null;
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) GameApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network and a network that is present but not connected both count as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    ArrayList<GameServicesScore> getScores() {
        // Returns the static list as filled so far by the callbacks; it is null before any load.
        return arrayListScoresAll;
    }

    private static boolean isUserWon() {
        // A tie in game scores counts as not won.
        return GameData.getUserGameScore() > GameData.getComputerGameScore();
    }

    private static boolean isScoreNotNull(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
        return loadPlayerScoreResult != null && loadPlayerScoreResult.getScore() != null;
    }

    private static boolean isScoreResultValid(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
        // Assumes a non-null result; it is called only after isScoreNotNull has passed.
        return loadPlayerScoreResult.getStatus().getStatusCode() == GamesCallbackStatusCodes.OK;
    }

    private static boolean isSignedIn(GoogleApiClient googleApiClient) {
        // A null client counts as signed out.
        return googleApiClient != null && googleApiClient.isConnected();
    }
}
