/*
 * Drives AppActivity's ad entry points and checks which networks were used and reloaded, through
 * its private ad fields and UnityAds readiness. Showing an ad uses it up, so a network that was
 * loaded reads as not loaded afterwards, and idle() lets the reloads finish. The rewarded-video
 * tests encode the loaded networks as a letter string to trace the fallback order.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

public class AdsTest extends ActivityTestBase {
	@Test
	public void bannerShowsAtTheBottomHidesAndShowsAgain() throws Exception {
		start();
		activity.ShowBannerAd("", "");
		AdView banner = field("adViewBanner");
		assertSame(activity.findViewById(android.R.id.content), banner.getParent());
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.HideBannerAd("", "");
		assertEquals(View.GONE, banner.getVisibility());
		activity.ShowBannerAd("", "");
		// Showing the banner again reuses the same view instead of creating a new one.
		assertSame(banner, field("adViewBanner"));
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void middleAdShowsAndHides() throws Exception {
		start();
		activity.ShowMiddleAd();
		AdView middle = field("adView_Middle");
		assertSame(activity.findViewById(android.R.id.content), middle.getParent());
		assertEquals(View.VISIBLE, middle.getVisibility());
		activity.HideMiddleAd();
		assertEquals(View.GONE, middle.getVisibility());
	}

	@Test
	public void fullAdFallsBackFromAdMobToFacebookToUnity() throws Exception {
		start();
		com.google.android.gms.ads.InterstitialAd admob = field("interstitial");
		InterstitialAd facebook = field("interstitialFbAd");
		// The first full ad uses AdMob. The house ad then uses Facebook. The next full ad, with
		// both spent, falls back to Unity's video placement.
		activity.ShowFullAd("", "");
		assertFalse(admob.isLoaded());
		assertTrue(facebook.isAdLoaded());
		activity.ShowHousAd();
		assertFalse(facebook.isAdLoaded());
		assertTrue(UnityAds.isReady("video"));
		activity.ShowFullAd("", "");
		assertFalse(UnityAds.isReady("video"));
		// After the looper runs, all three networks report loaded again.
		idle();
		assertTrue(admob.isLoaded() && facebook.isAdLoaded() && UnityAds.isReady("video"));
	}

	@Test
	public void videoAdWithoutRewardModeGivesNoReward() {
		start();
		activity.ViDeoAd("1");
		assertFalse(UnityAds.isReady("video"));
		assertEquals("0", activity.GetVideoRewardCallBackStatus());
		// Reward mode is set by hand to check that a skipped or failed Unity ad ends the video
		// without granting a reward.
		activity.g_Reward_Mode = true;
		activity.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
		assertEquals("0", activity.GetVideoRewardCallBackStatus());
		assertEquals("1", activity.FinishRewardVideo());
		activity.g_Reward_Mode = true;
		activity.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "");
		assertEquals("1", activity.FinishRewardVideo());
		activity.ShowUnityAd("1");
		assertFalse(UnityAds.isReady("rewardedVideo"));
		assertEquals("0", activity.GetVideoRewardCallBackStatus());
	}

	@Test
	public void rewardedVideoFallsThroughWhatIsLoadedAndRewardsOnce() throws Exception {
		start();
		assertEquals("1", activity.HasUnitAds());
		// Each entry is what is still loaded after one kind-3 request. AdMob (A) is used first,
		// then Cross AdMob (C), Facebook (F), Unity (U) and AppLovin (L). Each show grants exactly
		// one reward, which the status call reports once and then reads 0.
		String[] loadedAfterEach = {"CFUL", "CUL", "UL", "L", ""};
		for (String loaded : loadedAfterEach) {
			activity.ShowVideoReward("3");
			assertEquals(loaded, loaded());
			assertEquals("1", activity.FinishRewardVideo());
			assertEquals("1", activity.GetVideoRewardCallBackStatus());
			assertEquals("0", activity.GetVideoRewardCallBackStatus());
		}
		// With every network spent, a request finishes at once with no reward. Idling reloads the
		// networks, and isViedeoAd reports available again.
		assertEquals("0", activity.isViedeoAd());
		assertEquals("0", activity.HasUnitAds());
		activity.ShowVideoReward("3");
		assertEquals("1", activity.FinishRewardVideo());
		assertEquals("0", activity.GetVideoRewardCallBackStatus());
		idle();
		assertEquals("1", activity.isViedeoAd());
	}

	@Test
	public void rewardedVideoOrderFollowsKindAndTurn() throws Exception {
		start();
		// Which network goes first depends on the kind passed and, for kind 1, on how many
		// rewarded videos came before. Each assertion message names the network expected to be
		// used.
		activity.ShowVideoReward("2");
		assertEquals("Facebook first", "ACUL", loaded());
		idle();
		activity.ShowVideoReward("3");
		assertEquals("AdMob first", "CFUL", loaded());
		idle();
		activity.ShowVideoReward("1");
		assertEquals("third of four: cross AdMob first", "FUL", loaded());
		// A fresh activity starts its own turn count, so kind 1 alternates from here: odd turns
		// use Facebook first, even turns AdMob.
		start();
		activity.ShowVideoReward("1");
		assertEquals("kind 1, odd turn: Facebook first", "ACUL", loaded());
		idle();
		activity.ShowVideoReward("1");
		assertEquals("kind 1, even turn: AdMob first", "CFUL", loaded());
	}

	/** The rewarded networks with an ad loaded: AdMob, Cross AdMob, Facebook, Unity, AppLovin. */
	private String loaded() throws Exception {
		// The letters are appended in a fixed order, so the result compares directly with the
		// expected strings.
		return (this.<RewardedAd>field("rewardedAd").isLoaded() ? "A" : "")
				+ (this.<RewardedAd>field("crossrewardedAd").isLoaded() ? "C" : "")
				+ (this.<RewardedVideoAd>field("rewardedVideoFbAd").isAdLoaded() ? "F" : "")
				+ (UnityAds.isReady("rewardedVideo") ? "U" : "")
				+ (activity.myIncent.isAdReadyToDisplay() ? "L" : "");
	}
}
