// Stand-in for the Google Play Games server (not rebuilt): achievements and scores in process memory.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInStore {

    private static final Set<String> unlockedAchievements = new LinkedHashSet<>();
    // leaderboard id -> player name -> best score, in order of first submission
    private static final Map<String, Map<String, Long>> scores = new HashMap<>();

    private StandInStore() {
    }

    /** The account's display name, else its email, else its account name. */
    static String playerName(GoogleSignInAccount account) {
        if (account.getDisplayName() != null) {
            return account.getDisplayName();
        }
        if (account.getEmail() != null) {
            return account.getEmail();
        }
        return account.getAccount() != null ? account.getAccount().name : "?";
    }

    static ApiException signInRequired() {
        return new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-in required"));
    }

    static synchronized void unlock(String achievementId) {
        unlockedAchievements.add(achievementId);
    }

    static synchronized Set<String> unlocked() {
        return new LinkedHashSet<>(unlockedAchievements);
    }

    static synchronized void submit(String leaderboardId, String player, long score) {
        Map<String, Long> board = scores.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>());
        Long best = board.get(player);
        if (best == null || score > best) {
            board.put(player, score);
        }
    }

    /** The leaderboard ranked from the highest score, rank 1 first; ties keep submission order. */
    static synchronized List<LeaderboardScore> ranked(String leaderboardId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(scores.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            ranked.add(new Score(entries.get(i).getKey(), entries.get(i).getValue(), i + 1));
        }
        return ranked;
    }

    /** The top of the leaderboard, at most maxResults entries. */
    static List<LeaderboardScore> top(String leaderboardId, int maxResults) {
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        return new ArrayList<>(ranked.subList(0, Math.max(0, Math.min(maxResults, ranked.size()))));
    }

    /**
     * At most maxResults entries around the player's, the player's in the middle where the board
     * allows; the top when the player has no score.
     */
    static List<LeaderboardScore> centered(String leaderboardId, String player, int maxResults) {
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        LeaderboardScore own = scoreOf(leaderboardId, player);
        int from = own == null ? 0 : (int) own.getRank() - 1 - maxResults / 2;
        from = Math.max(0, Math.min(from, ranked.size() - maxResults));
        return new ArrayList<>(ranked.subList(from, Math.min(from + maxResults, ranked.size())));
    }

    /** The player's entry, or null when the player has no score. */
    static LeaderboardScore scoreOf(String leaderboardId, String player) {
        for (LeaderboardScore score : ranked(leaderboardId)) {
            if (score.getScoreHolderDisplayName().equals(player)) {
                return score;
            }
        }
        return null;
    }

    static synchronized void clear() {
        unlockedAchievements.clear();
        scores.clear();
    }

    private static final class Score implements LeaderboardScore {

        private final String player;
        private final long score;
        private final long rank;

        Score(String player, long score, long rank) {
            this.player = player;
            this.score = score;
            this.rank = rank;
        }

        @Override
        public long getRank() {
            return rank;
        }

        @Override
        public long getRawScore() {
            return score;
        }

        @Override
        public String getScoreHolderDisplayName() {
            return player;
        }
    }
}
