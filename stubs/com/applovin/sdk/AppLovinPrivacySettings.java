/*
 * Stand-in for AppLovin's privacy settings: the user's consent is kept in the app's shared preferences
 * "applovin_privacy".
 */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
	private AppLovinPrivacySettings() {
	}

	public static void setHasUserConsent(boolean hasUserConsent, Context context) {
		context.getSharedPreferences("applovin_privacy", 0).edit().putBoolean("has_user_consent", hasUserConsent).apply();
	}
}
