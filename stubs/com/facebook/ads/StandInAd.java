/*
 * Part of the Facebook Audience Network stand-in, not in the real SDK: what its interstitial and rewarded video
 * share. A load answers on the main looper, as a network would; showing spends the loaded ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd implements Ad {
	private boolean loaded;
	private boolean destroyed;

	abstract void onLoaded();

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed) {
				loaded = true;
				onLoaded();
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/** Spends the loaded ad; false when there is none to show. */
	boolean spend() {
		boolean wasLoaded = loaded;
		loaded = false;
		return wasLoaded;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}
}
