/*
 * Stand-in for the AdMob SDK's start-up: there is no ad server to reach.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
	private MobileAds() {
	}

	public static void initialize(Context context, String applicationId) {
	}
}
