/*
 * Stand-in for AdMob's rewarded ad, not the ad service: a load answers on the main looper, as a network would;
 * shown, the ad is spent (a new one must be loaded) and the callback hears opened, reward earned, closed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
	static final int ERROR_CODE_NOT_READY = 3;

	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			loadCallback.onRewardedAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		if (!loaded) {
			callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY);
			return;
		}
		loaded = false;
		callback.onRewardedAdOpened();
		callback.onUserEarnedReward(new RewardItem() {
		});
		callback.onRewardedAdClosed();
	}
}
