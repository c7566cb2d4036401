/*
 * Stand-in for Play Games' LeaderboardScore: the player's rank.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
	private final long rank;

	public LeaderboardScore(long rank) {
		this.rank = rank;
	}

	public long getRank() {
		return rank;
	}
}
