/*
 * Stand-in for Play Games leaderboards: each player's best score per leaderboard is kept in memory, and a rank is
 * read back from them (1 plus the players with a higher score). The leaderboards screen is an intent.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final Map<String, Map<String, Long>> bestScores = new HashMap<>();

	private final String playerId;

	LeaderboardsClient(String playerId) {
		this.playerId = playerId;
	}

	public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
		bestScores.computeIfAbsent(leaderboardId, id -> new HashMap<>()).merge(playerId, score, Math::max);
		return Tasks.forResult(new ScoreSubmissionData(leaderboardId));
	}

	public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span,
			int collection) {
		Map<String, Long> scores = bestScores.getOrDefault(leaderboardId, new HashMap<>());
		Long mine = scores.get(playerId);
		if (mine == null) {
			return Tasks.forResult(new AnnotatedData<>(null));
		}
		long rank = 1;
		for (long score : scores.values()) {
			if (score > mine) {
				rank++;
			}
		}
		return Tasks.forResult(new AnnotatedData<>(new LeaderboardScore(rank)));
	}

	public Task<Intent> getAllLeaderboardsIntent() {
		return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARDS));
	}
}
