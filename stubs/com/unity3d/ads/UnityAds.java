/*
 * Stand-in for Unity Ads, not the ad service: once initialized every placement is ready; shown, a placement's ad
 * is spent (listeners hear start, then finish COMPLETED) until the next one arrives on the main looper, as a
 * network would, with onUnityAdsReady. Showing a placement that is not ready is a show error.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
	public enum FinishState { SKIPPED, COMPLETED }

	public enum UnityAdsError { SHOW_ERROR }

	private static final List<IUnityAdsListener> listeners = new ArrayList<>();
	private static final Set<String> spentPlacements = new HashSet<>();
	private static boolean initialized;

	private UnityAds() {
	}

	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}

	public static void initialize(Activity activity, String gameId, boolean testMode) {
		initialized = true;
		spentPlacements.clear();
	}

	public static boolean isReady(String placementId) {
		return initialized && !spentPlacements.contains(placementId);
	}

	public static void show(Activity activity, String placementId) {
		if (!isReady(placementId)) {
			for (IUnityAdsListener listener : listeners) {
				listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
			}
			return;
		}
		spentPlacements.add(placementId);
		for (IUnityAdsListener listener : listeners) {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			spentPlacements.remove(placementId);
			for (IUnityAdsListener listener : listeners) {
				listener.onUnityAdsReady(placementId);
			}
		});
	}
}
