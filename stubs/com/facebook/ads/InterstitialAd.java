/*
 * Stand-in for Facebook Audience Network's interstitial, not the ad service: a load answers on the main looper, as
 * a network would; shown, the ad is spent and the listener hears displayed, impression, dismissed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
	public InterstitialAd(Context context, String placementId) {
	}

	public boolean show() {
		if (!spend()) {
			return false;
		}
		adListener.onInterstitialDisplayed(this);
		adListener.onLoggingImpression(this);
		adListener.onInterstitialDismissed(this);
		return true;
	}
}
