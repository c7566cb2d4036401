/*
 * Stand-in for GameAnalytics, not the analytics service: it keeps what it is given (build, game key, secret key,
 * whether events may be sent) and sends nothing.
 */
package com.gameanalytics.sdk;

import android.app.Activity;

public final class GameAnalytics {
	public static String build;
	public static String gameKey;
	public static String secretKey;
	public static boolean eventSubmissionEnabled = true;

	private GameAnalytics() {
	}

	public static void configureBuild(String build) {
		GameAnalytics.build = build;
	}

	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		GameAnalytics.gameKey = gameKey;
		GameAnalytics.secretKey = secretKey;
	}

	public static void setEnabledEventSubmission(boolean enabled) {
		eventSubmissionEnabled = enabled;
	}
}
