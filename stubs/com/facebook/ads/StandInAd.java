/*
 * Part of the Facebook Audience Network stand-in, not in the real SDK: what its interstitial and rewarded video
 * share. A load answers the listener on the main looper, as a network would; showing spends the loaded ad.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {
	L adListener;
	private boolean loaded;
	private boolean destroyed;

	public void setAdListener(L adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!destroyed) {
				loaded = true;
				adListener.onAdLoaded(this);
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
