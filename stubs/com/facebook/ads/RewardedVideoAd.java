/*
 * Stand-in for Facebook Audience Network's rewarded video, not the ad service: a load answers on the main looper,
 * as a network would; shown, the ad is spent and the listener hears impression, video completed, closed.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {
	public RewardedVideoAd(Context context, String placementId) {
	}

	public boolean show() {
		if (!spend()) {
			return false;
		}
		adListener.onLoggingImpression(this);
		adListener.onRewardedVideoCompleted();
		adListener.onRewardedVideoClosed();
		return true;
	}
}
