package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games services, which no registry here serves: one player account for
 * the process, signed out at first, and the best score of each leaderboard.
 */
public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "games";

    private static boolean sSignedIn;

    /**
     * The host's part: Google's sign-in screen, which is not rebuilt, calls this when the player
     * accepts.
     */
    public static void acceptSignIn() {
        sSignedIn = true;
    }

    public static boolean isSignedIn() {
        return sSignedIn;
    }

    /**
     * Ignores the client, which may be null here; the real call signs out through a connected
     * client.
     */
    public static void signOut(GoogleApiClient client) {
        sSignedIn = false;
    }

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
        public static final String EXTRA_BEST_SCORE = "best_score";

        private static final Map<String, Long> sBestScores = new HashMap<>();

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent(ACTION_SHOW_LEADERBOARD)
                    .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
            if (sBestScores.containsKey(leaderboardId)) {
                intent.putExtra(EXTRA_BEST_SCORE, sBestScores.get(leaderboardId).longValue());
            }
            return intent;
        }

        /**
         * Keeps only the highest score, in memory, with the client ignored.
         */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = sBestScores.get(leaderboardId);
            if (best == null || score > best) {
                sBestScores.put(leaderboardId, score);
            }
        }
    }
}
