/*
 * Stand-in for Unity Ads' log: debug lines go to the Android log.
 */
package com.unity3d.services.core.log;

import android.util.Log;

public final class DeviceLog {
	private DeviceLog() {
	}

	public static void debug(String message) {
		Log.d("UnityAds", message);
	}
}
