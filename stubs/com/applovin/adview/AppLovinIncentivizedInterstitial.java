/*
 * Stand-in for AppLovin's rewarded interstitial, not the ad service: a preload answers on the main looper, as a
 * network would; shown, the ad is spent and the listeners hear displayed, reward verified, hidden.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
	private AppLovinAd preloadedAd;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(AppLovinAdLoadListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> {
			preloadedAd = new AppLovinAd() {
			};
			if (listener != null) {
				listener.adReceived(preloadedAd);
			}
		});
	}

	public boolean isAdReadyToDisplay() {
		return preloadedAd != null;
	}

	public void show(Context context, AppLovinAdRewardListener rewardListener, Object videoPlaybackListener,
			AppLovinAdDisplayListener displayListener) {
		AppLovinAd ad = preloadedAd;
		if (ad == null) {
			return;
		}
		preloadedAd = null;
		displayListener.adDisplayed(ad);
		rewardListener.userRewardVerified(ad, new HashMap<String, String>());
		displayListener.adHidden(ad);
	}
}
