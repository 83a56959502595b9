// Stand-in for Google Play Games (not rebuilt): the clients work on a store in process memory.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Set;

public final class Games {

    public static final Leaderboards Leaderboards = new LegacyLeaderboards();

    private Games() {
    }

    public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(account);
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    /** Stand-in hook for tests: the ids unlocked so far, in unlock order. */
    public static Set<String> unlockedAchievementIds() {
        return StandInStore.unlocked();
    }

    /** Stand-in hook for tests: forgets all achievements and scores and the signed-in account. */
    public static void clearStandIn() {
        StandInStore.clear();
        GoogleSignIn.clearStandIn();
    }
}
