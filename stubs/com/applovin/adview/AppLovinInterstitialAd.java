/*
 * Stand-in for AppLovin's plain interstitial, not the ad service: showing the ad it is given has no listener to
 * call, so it does nothing here.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAd();
	}

	public void showAndRender(AppLovinAd ad) {
	}
}
