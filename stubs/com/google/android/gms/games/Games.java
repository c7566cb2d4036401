/*
 * Stand-in for Google Play Games, not the service: hands out the clients of the signed-in account. What they
 * keep (achievements, scores, saved games, capture support) lives in memory in the client classes.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
	private Games() {
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient();
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account.getId());
	}

	public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
		return new SnapshotsClient();
	}

	public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
		return new PlayersClient(account.getId());
	}

	public static VideosClient getVideosClient(Activity activity, GoogleSignInAccount account) {
		return new VideosClient();
	}
}
