package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.gameanalytics.sdk.GameAnalytics;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartTest extends ActivityTestBase {
	@Test
	public void startsWithTheEngineViewAndAdsOutsideTheConsentCountries() {
		start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(activity, AppActivity.Get_Activity());
		assertTrue(prefs("MYGAME").getBoolean("DATA_OK", false));
		assertEquals("1", activity.isViedeoAd());
	}

	@Test
	@Config(qualifiers = "et-rEE")
	public void consentCountryStartsAdsOnlyOnceAnswered() {
		start();
		assertFalse(prefs("MYGAME").contains("DATA_OK"));
		assertNull(activity.myIncent);
		activity.Data_OK("1");
		idle();
		assertConsent(true);
		assertEquals("1", activity.isViedeoAd());
	}

	@Test
	@Config(qualifiers = "et-rEE")
	public void refusedConsentIsKeptAndAdsStartWithoutIt() {
		start();
		activity.Data_OK("0");
		assertConsent(false);
		// A second start() stands for a relaunch: the stored refusal must hold without a new
		// answer, and ads must still become ready.
		start();
		assertConsent(false);
		assertEquals("1", activity.isViedeoAd());
	}

	private void assertConsent(boolean agreed) {
		assertTrue(prefs("MYGAME").getBoolean("", false));
		// Each default is the opposite of the expected answer, so a key that was never written
		// fails the check instead of passing.
		assertEquals(agreed, prefs("MYGAME").getBoolean("DATA_OK", !agreed));
		assertEquals(agreed, prefs("tapcore_consent").getBoolean("consent_agreed", !agreed));
		assertEquals(String.valueOf(agreed), prefs("unityads-metadata").getString("gdpr.consent", null));
		assertEquals(agreed, prefs("applovin_privacy").getBoolean("has_user_consent", !agreed));
		assertEquals(agreed, GameAnalytics.eventSubmissionEnabled);
	}

	private SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, 0);
	}
}
