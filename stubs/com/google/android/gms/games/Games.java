package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play Games' Games (not served here): leaderboards kept in memory. */
public final class Games {
	public static final Board Leaderboards = new Board();

	public static class Board {
		/** Each board's best score. */
		public final Map<String, Long> scores = new HashMap<String, Long>();

		public void submitScore(Object client, String board, long score) { scores.merge(board, score, Math::max); }

		public Intent getLeaderboardIntent(Object client, String board) { return new Intent("SHOW_LEADERBOARD").putExtra("board", board); }
	}
}
