// Stand-in for Google Play Games (not rebuilt): one entry of a leaderboard.
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

    long getRank();

    long getRawScore();

    String getScoreHolderDisplayName();
}
