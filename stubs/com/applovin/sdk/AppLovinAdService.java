/*
 * Stand-in for AppLovin's ad service: the next ad arrives on the main looper, as a network would.
 */
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
	public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd() {
		}));
	}
}
