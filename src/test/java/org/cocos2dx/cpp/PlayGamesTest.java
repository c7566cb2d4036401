/*
 * Checks Play Games features against sign-in state: the sign-in result and silent sign-in,
 * achievements, leaderboard scores and rank, and screen recording. While signed out, each feature
 * either does nothing or starts the sign-in screen. While signed in, it writes to the static
 * collections on the games clients or starts their screens, and the tests read those back.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.VideosClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PlayGamesTest extends ActivityTestBase {
	static final String TOP_GOLD = "leaderboard_top_gold_rank";

	@Test
	public void signInScreenResultSignsInUntilSignOut() {
		start();
		assertEquals("0", activity.isSignInPlus());
		signIn("player-7");
		assertEquals("1", activity.isSignInPlus());
		// Idles first so the queued account lookup has answered before the id is read.
		idle();
		assertEquals("player-7", activity.GetGoogleIdFromJava());
		assertEquals("0", activity.isLoginCallDone());
		// isLoginCallDone stays 0 after resuming until the looper has run.
		controller.pause().resume();
		assertEquals("0", activity.isLoginCallDone());
		idle();
		assertEquals("1", activity.isLoginCallDone());
		activity.GooglePlusLogOut();
		assertEquals("0", activity.isSignInPlus());
	}

	@Test
	public void cancelledSignInStaysSignedOutAndAKeptAccountSignsInSilently() {
		start();
		signIn(null);
		assertEquals("0", activity.isSignInPlus());
		assertEquals("nothing_data", activity.GetGoogleIdFromJava());
		signIn("player-7");
		// launched again with the kept account: the game asks for the id before silent sign-in answers
		activity = Robolectric.buildActivity(AppActivity.class).create().start().postCreate(null).resume().get();
		assertEquals("nothing_data", activity.GetGoogleIdFromJava());
		idle();
		assertEquals("player-7", activity.GetGoogleIdFromJava());
		activity.AchievementsClear("1");
		assertEquals(Collections.singleton("achievement_reach_1000g"), AchievementsClient.unlocked);
	}

	@Test
	public void achievementsUnlockTheMatchingIdOnlyWhenSignedIn() {
		start();
		activity.AchievementsClear("1");
		assertTrue(AchievementsClient.unlocked.isEmpty());
		activity.ShowAchievements();
		assertStarted(GoogleSignInClient.ACTION_SIGN_IN);
		signIn("player-7");
		// Ids 1 to 25 each unlock one achievement, in the order listed: 1 to 10 map to the
		// reach-gold ids, 11 to 20 to the b…f ids, and 21 to 25 to the named ones.
		for (int i = 1; i <= 25; i++) {
			activity.AchievementsClear(String.valueOf(i));
		}
		assertEquals(Arrays.asList("achievement_reach_1000g", "achievement_reach_10000g", "achievement_reach_100000g",
				"achievement_reach_1000000g", "achievement_reach_10000000g", "achievement_reach_100000000g",
				"achievement_reach_1000000000g", "achievement_reach_10000000000g", "achievement_reach_100000000000g",
				"achievement_reach_1000000000000g", "achievement_reach_b10f", "achievement_reach_b20f",
				"achievement_reach_b30f", "achievement_reach_b40f", "achievement_reach_b50f", "achievement_reach_b60f",
				"achievement_reach_b70f", "achievement_reach_b80f", "achievement_reach_b90f", "achievement_reach_b100f",
				"achievement_start_of_the_adventure", "achievement_starting_gold_mining",
				"achievement_lonely_swordsman", "achievement_only_magic", "achievement_win_the_boss_battle"),
				new ArrayList<>(AchievementsClient.unlocked));
		activity.ShowAchievements();
		assertStarted(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS);
	}

	@Test
	public void recordedScoreGivesTheRankReadBack() {
		// A rival's 900 is preloaded so that the player's 500 ranks second.
		LeaderboardsClient.bestScores.put(TOP_GOLD, new HashMap<>(Collections.singletonMap("rival", 900L)));
		start();
		activity.RecordScore("500", "gold");
		// While signed out the score is not recorded, so only the rival's entry remains.
		assertEquals(1, LeaderboardsClient.bestScores.get(TOP_GOLD).size());
		signIn("player-7");
		activity.RecordScore("500", "gold");
		assertEquals(500L, (long) LeaderboardsClient.bestScores.get(TOP_GOLD).get("player-7"));
		assertEquals("2", activity.GetMyRank(""));
		// An empty kind records to the dungeon leaderboard instead of the gold one.
		activity.RecordScore("1000", "");
		assertEquals(1000L, (long) LeaderboardsClient.bestScores.get("leaderboard_dungeon_rank_new").get("player-7"));
		assertEquals("2", activity.GetMyRank(""));
		activity.ShowLeaderboard();
		assertStarted(LeaderboardsClient.ACTION_SHOW_LEADERBOARDS);
	}

	@Test
	public void videoRecordingOpensTheOverlayOnlyWhereSupported() {
		start();
		activity.StartVideoRecordGoogle();
		assertStarted(GoogleSignInClient.ACTION_SIGN_IN);
		signIn("player-7");
		// Capture support is read from VideosClient.captureSupported on each call, so flipping it
		// below changes the answer.
		assertEquals("0", activity.IsVideoRecordEnable());
		activity.StartVideoRecordGoogle();
		assertEquals("Video Record not Supported", ShadowToast.getTextOfLatestToast());
		VideosClient.captureSupported = true;
		assertEquals("1", activity.IsVideoRecordEnable());
		activity.StartVideoRecordGoogle();
		assertStarted(VideosClient.ACTION_SHOW_CAPTURE_OVERLAY);
	}

	private void assertStarted(String action) {
		assertEquals(action, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
