/*
 * Stand-in for Play Games screen recording: whether this device supports capture is kept in memory (false until
 * set); the capture overlay is an intent.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class VideosClient {
	public static final String ACTION_SHOW_CAPTURE_OVERLAY = "com.google.android.gms.games.SHOW_CAPTURE_OVERLAY";
	public static boolean captureSupported;

	public Task<Boolean> isCaptureSupported() {
		return Tasks.forResult(captureSupported);
	}

	public Task<Intent> getCaptureOverlayIntent() {
		return Tasks.forResult(new Intent(ACTION_SHOW_CAPTURE_OVERLAY));
	}
}
