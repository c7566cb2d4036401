/*
 * Stand-in for the AppLovin SDK's start-up, not the ad service: there is no ad server to reach.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}

	public static AppLovinSdk getInstance(Context context) {
		return new AppLovinSdk();
	}

	public AppLovinAdService getAdService() {
		return new AppLovinAdService();
	}
}
