/*
 * Base class for the Robolectric tests of AppActivity. Before each test it resets the static state
 * that the sign-in, Play Games and billing classes keep between tests. It also offers helpers to
 * build the activity, drain the main looper, drive sign-in and read private fields. Tests call
 * start() first, because the other helpers use the activity it stores.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.VideosClient;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts AppActivity as Android does and clears what the stand-ins keep in memory between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
	ActivityController<AppActivity> controller;
	AppActivity activity;

	/**
	 * Static fields outlive a single test in the same JVM, so each one is cleared or reset before
	 * the next test runs.
	 */
	@Before
	public void clearStandIns() {
		GoogleSignIn.getClient(null, null).signOut();
		AchievementsClient.unlocked.clear();
		LeaderboardsClient.bestScores.clear();
		SnapshotsClient.saved.clear();
		SnapshotsClient.conflicting.clear();
		SnapshotsClient.offline = false;
		VideosClient.captureSupported = false;
		BillingClient.catalogue.clear();
		BillingClient.buyNextFlow = false;
	}

	AppActivity start() {
		// setup() runs create, start, postCreate, resume and visible, so the activity is fully
		// started when this returns.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	static void idle() {
		// Runs the tasks queued on the main looper, which is how posted callbacks and completed
		// tasks reach the activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the sign-in screen: its result carries the account, or nothing when cancelled. */
	void signIn(String accountId) {
		activity.GooglePlusLogIn();
		Intent signInScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signInScreen.getAction());
		Intent result = accountId == null ? null : new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, accountId);
		// -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; a cancelled result carries no intent.
		shadowOf(activity).receiveResult(signInScreen, accountId == null ? 0 : -1, result);
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		Field field = AppActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(activity);
	}
}
