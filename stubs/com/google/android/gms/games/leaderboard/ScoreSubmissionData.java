/*
 * Stand-in for Play Games' ScoreSubmissionData: the leaderboard a score went to.
 */
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
	private final String leaderboardId;

	public ScoreSubmissionData(String leaderboardId) {
		this.leaderboardId = leaderboardId;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}
}
