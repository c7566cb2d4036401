/*
 * Hosts the cocos2d-x GL surface in immersive fullscreen and exposes public methods that the game
 * engine calls to drive ads, Play Billing purchases, Google Play Games sign-in, achievements,
 * leaderboards, cloud saves, sharing and local alarms. Most results arrive asynchronously: SDK
 * callbacks write into fields such as g_Reward_Mode, g_Video_reward, IAP_Info, IAP_Buy, Cloud_Data
 * and g_user_id, and the game polls getters that return "0"/"1" strings or the sentinel
 * "nothing_data". onCreate must run first, because it sets the static activity references, opens
 * billing for the chosen store type and decides from the locale country and stored consent whether
 * and how ads start. Rewarded videos run a fallback chain across several ad networks, and each
 * network's callback settles the shared reward flags. Saved-game snapshots go through
 * SnapshotCoordinator, and conflicts are routed through SelectSnapshotActivity and back into
 * onActivityResult.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cyrotro.firstfantasy1.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.cpp.helper.CommandBuilder;
import org.cocos2dx.cpp.helper.ConverterFactory;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity
implements PurchasesUpdatedListener,IUnityAdsListener {

	static final int APP_STATE_KEY = 0;
	static final int RC_REQUEST = 10001;
	/**
	 * Request code used by both checkPermissionForOne and checkPermissionForCulture;
	 * onRequestPermissionsResult only reacts to this code.
	 */
	static final int MY_PERMISSION_REQUEST_STORAGE = 1;
	private boolean back_btn_show = false;
	private View decorView;
	private View bannerView;
	private int uiOption;
	static final String XORSTR = "FABLEWOODGAMES";
	/**
	 * Compile-time switch read by InitAds: true runs InitAd with every network, so the
	 * InitAdForPaid branch is never taken while it stays true.
	 */
	static final boolean IS_FREE = true;
	static final boolean ENABLE_INAPP = true;

	/**
	 * Store targets for the build; each constant carries an int code, and the rest of the class
	 * compares value() codes rather than the constants themselves.
	 */
	public static enum BINARY_TYPE{
		GOOGLE_PLAY(0),
		ONE_STORE(1),
		CURTURELAND(2);

		public int value() {
			return this.value;
		}

		private final int value;
		private BINARY_TYPE(int value) {
			this.value = value;
		}

	}

	/**
	 * The build's store choice. With GOOGLE_PLAY, onCreate opens the billing client, IAP_BUY_ITEM
	 * launches Play billing flows, onActivityResult handles sign-in and snapshot results, and
	 * onBackPressed keeps the default back behaviour.
	 */
	static final BINARY_TYPE BINARYTYPE = BINARY_TYPE.GOOGLE_PLAY; //GOOGLE or ONESTORE

	private static final String TAG = "Fablewood";
	static final boolean IS_Y = false;
	static final boolean GAME_PLAY = true;

	private Cocos2dxGLSurfaceView glSurfaceView;

	/**
	 * setEGLConfigChooser(5, 6, 5, 0, 16, 8) asks for 5 red, 6 green and 5 blue bits, no alpha, a
	 * 16-bit depth buffer and an 8-bit stencil buffer. The view is stored in glSurfaceView before
	 * hideSystemUI runs, because hideSystemUI sets flags on that field.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		this.glSurfaceView = new Cocos2dxGLSurfaceView(this);
		hideSystemUI();
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return this.glSurfaceView;
	}

	/**
	 * The system drops the immersive flags when the window loses focus, for example behind a
	 * dialog, so they are applied again each time focus comes back.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			hideSystemUI();
		}
	}
	/**
	 * Reads glSurfaceView, so it may only run after onCreateView has created the view.
	 */
	private void hideSystemUI() {

		glSurfaceView.setSystemUiVisibility(
				// Set the content to appear under the system bars so that the
				// content doesn't resize when the system bars hide and show.
				glSurfaceView.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| glSurfaceView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| glSurfaceView.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				// Hide the nav bar and status bar
				| glSurfaceView.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| glSurfaceView.SYSTEM_UI_FLAG_FULLSCREEN
				// Keep the app content from jumping around when the system bars show and
				// hide.
				| glSurfaceView.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Default Unity Ads placement names; onUnityAdsReady replaces them with whichever known
	 * interstitial or rewarded placement id reports ready.
	 */
	private String interstitialPlacementId="video";
	private String incentivizedPlacementId="rewardedVideo";
	private String bannerPlacementId="Banner";
	/**
	 * gameKey and secretKey are passed to GameAnalytics.initializeWithGameKey in onCreate.
	 */
	String gameKey = "";
	String Company = "fablewoodgames";
	String secretKey = "";

	private String ONESTORE_ID="";
	/**
	 * On API 23 and later, asks for READ_PHONE_STATE and RECEIVE_SMS in one request when either is
	 * missing, and shows a Korean rationale toast for each permission the system flags as needing
	 * explanation. Below API 23 nothing is requested, since those permissions are granted at
	 * install time.
	 */
	public void checkPermissionForOne() {

		int permissionCheck;


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissionCheck = this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
			int permissionCheck2 = this.checkSelfPermission(Manifest.permission.RECEIVE_SMS);

			if ((permissionCheck != PackageManager.PERMISSION_GRANTED) ||
					(permissionCheck2 != PackageManager.PERMISSION_GRANTED)
					) {

				if (this.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
					Toast.makeText(this, "상점에서 결재를 진행하려면 이 권한이 필요해요", Toast.LENGTH_LONG).show();
				}
				if (this.shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS)) {
					Toast.makeText(this, "상점에서 결재를 진행하려면 이 권한이 필요해요", Toast.LENGTH_LONG).show();
				}

				this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.RECEIVE_SMS
				},
						MY_PERMISSION_REQUEST_STORAGE);

			}

		}

	}

	/**
	 * Same flow as checkPermissionForOne, but for READ_PHONE_STATE alone.
	 */
	public void checkPermissionForCulture() {

		int permissionCheck;


		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			permissionCheck = this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

			if ((permissionCheck != PackageManager.PERMISSION_GRANTED)
					) {

				if (this.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
					Toast.makeText(this, "상점에서 결재를 진행하려면 이 권한이 필요해요", Toast.LENGTH_LONG).show();
				}

				this.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE
				},
						MY_PERMISSION_REQUEST_STORAGE);

			}

		}

	}


	/**
	 * Shows "THANKS" only when the result arrays have equal length and the first entry is granted.
	 * With the two-permission request, a granted phone-state permission and a denied SMS
	 * permission still show it, because only index 0 is checked. Exceptions are swallowed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		try {
			if (requestCode == MY_PERMISSION_REQUEST_STORAGE) {
				if (grantResults.length > 0
						&& grantResults.length == permissions.length
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
					Toast.makeText(this, "THANKS", Toast.LENGTH_SHORT).show();

				}
				return;
			}
		}catch(Exception e) {
		}
	}

	/**
	 * context, static_context, myActivity and activity are all set to this instance in onCreate.
	 * The static notification helpers and the ad SDK calls depend on them, so none of them can run
	 * before onCreate.
	 */
	private Context context;
	private static Context static_context;
	private static AppActivity myActivity;
	private static Object activity;

	/**
	 * Keeps the id in memory and persists it under "uid" in the "MYGAME" preferences. apply()
	 * writes in the background, and context must already have been set by onCreate.
	 */
	public void SetUserId(String set_user_id){
		UserId = set_user_id;

		SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putString("uid", UserId);
		editor.apply();
	}
	private CommandBuilder mBuilder = new CommandBuilder();
	private String CurturelandAppCode="";
	private String CurturelandPayKey="";

	private InterstitialAd interstitial=null;
	private RewardedAd rewardedAd = null;
	private RewardedAd crossrewardedAd = null;
	private AdView adViewBanner=null;
	/**
	 * Set only after the banner has been added to the layout; after that, ShowAdmobBanner only
	 * resumes and unhides it.
	 */
	boolean IS_AD_BANNER_INIT=false;
	boolean IS_AD_INIT=false;
	private AdView adView_Middle=null;
	/**
	 * Becomes true once the medium rectangle is attached to the layout; ReadyFullAd reloads that
	 * view only while this is still false.
	 */
	boolean IS_MID_AD_INIT=false;
	boolean BANNER_NATIVE=true;

	/**
	 * Reward handshake. ShowVideoReward sets g_Reward_Mode true and g_Video_reward false. A
	 * network callback that confirms a reward sets g_Video_reward true and clears the mode;
	 * closes, errors and refusals only clear the mode. The game polls FinishRewardVideo until the
	 * mode is cleared, then reads GetVideoRewardCallBackStatus.
	 */
	boolean g_Video_reward=false;
	boolean g_Reward_Mode=false;

	String UserId="";


	boolean OfferWallGet=false;
	int OfferWallValue=0;
	int offerwall_length=0;
	int offerwall_cnt=0;
	boolean OfferWallGet2=false;
	int OfferWallValue2=0;

	/**
	 * Resets every counter of the first offer-wall slot, so GetOfferWallResult reports
	 * "nothing_data" until OfferWallGet is set again.
	 */
	public void InitOfferWall() {
		OfferWallGet=false;
		OfferWallValue=0;
		offerwall_cnt=0;
		offerwall_length=0;
	}

	public void InitOfferWall2() {
		OfferWallGet2=false;
		OfferWallValue2=0;
	}
	public void ShowNASOfferWall(){
		InitOfferWall2();

	}
	/**
	 * Returns OfferWallValue as decimal text only while OfferWallGet is true; for example, a value
	 * of 30 gives "30". Otherwise it returns the same "nothing_data" sentinel the other getters
	 * use.
	 */
	public String GetOfferWallResult() {

		if(OfferWallGet){
			return Integer.toString(OfferWallValue);
		}
		else{
			return "nothing_data";
		}
	}
	public String GetOfferWallResult2() {

		return "nothing_data";
	}
	public String GetQuestResult() {

		return "nothing_data";
	}

	/**
	 * The static and context fields are assigned first because the consent branch and InitAds
	 * below use myActivity and context. IAP_SkuList is created before billing starts, because the
	 * setup callback clears and fills it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		activity=this;
		static_context=this;
		myActivity=this;
		// Keeps the display awake for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		GameAnalytics.configureBuild("android 3.3.4");



		IAP_SkuList = new ArrayList<SkuDetails>();
		GameAnalytics.initializeWithGameKey(this, gameKey, secretKey);

		if(BINARYTYPE.value()==BINARY_TYPE.GOOGLE_PLAY.value()) {
			// The Play Billing builder requires enablePendingPurchases. Registering this activity
			// as the listener routes every purchase result to onPurchasesUpdated.
			billingClient = BillingClient.newBuilder(context)
					.enablePendingPurchases().setListener(this).build();

			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					// The product list is queried only after a successful connection; on failure
					// setting_ok stays false, so a later IAP_Setting call can retry.
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						MakeGoogleIapList();
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					// Clearing setting_ok makes IAP_STORE_INFO answer "nothing_data" and lets the
					// next IAP_Setting query the products again.
					setting_ok = false;
				}
			});
		}
		else if(BINARYTYPE.value()==BINARY_TYPE.ONE_STORE.value()){

			MakeOneStoreIapList();
		}else if(BINARYTYPE.value()==BINARY_TYPE.CURTURELAND.value()){


		}

		// Requests the games sign-in plus the Drive app-folder scope, which the saved-game
		// snapshot calls need.
		mGoogleSignInClient = GoogleSignIn.getClient(this,
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
						.requestScopes(Drive.SCOPE_APPFOLDER) // 드라이브 접근용
						.build());

		// The country comes from the configured locale, not from the SIM or the network.
		String countryCode = GetISOCountry();
		SharedPreferences app_preferences = this.getSharedPreferences("MYGAME",MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();

		// If the locale country matches none of the listed codes, consent is assumed: DATA_OK is
		// stored as true and ads start immediately. A match sends control to the consent branch
		// below.
		if (!("".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"EE".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||

				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||

				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode) ||
				"".equals(countryCode)
				)) {
			System.out.println("");//인앱진행
			editor.putBoolean("DATA_OK", true);//광고송출가능
			editor.apply();
			InitAds();
		} else {//EU
			System.out.println("");
			// This reads the same flag that SetResultGDPR always sets to true, so it marks that
			// the user has already answered the consent prompt.
			if (app_preferences.getBoolean("", false)) {//gdpr안에들어온사용자
				// After an earlier answer, DATA_OK decides whether Unity Ads metadata,
				// GameAnalytics event submission, AppLovin and the "tapcore_consent" preference
				// are set to consent or refusal. Ads start either way; AdMob requests built later
				// add an extras bundle when DATA_OK is false.
				if (app_preferences.getBoolean("DATA_OK", false)) {//광고동의
					MetaData gdprMetaData = new MetaData(this);
					gdprMetaData.set("gdpr.consent", true);
					gdprMetaData.commit();
					GameAnalytics.setEnabledEventSubmission(true);
					AppLovinPrivacySettings.setHasUserConsent( true , myActivity);
					getApplicationContext().getSharedPreferences("tapcore_consent",MODE_PRIVATE).edit().putBoolean("consent_agreed",true).apply();
					System.out.println("");//gdpr 동의
				} else {//광고거절
					MetaData gdprMetaData = new MetaData(this);
					gdprMetaData.set("gdpr.consent", false);
					gdprMetaData.commit();
					GameAnalytics.setEnabledEventSubmission(false);
					AppLovinPrivacySettings.setHasUserConsent( false , myActivity);
					getApplicationContext().getSharedPreferences("tapcore_consent",MODE_PRIVATE).edit().putBoolean("consent_agreed",false).apply();
					System.out.println("");
				}
				InitAds();
			}
			else {
				MetaData gdprMetaData = new MetaData(this);
				gdprMetaData.set("gdpr.consent", false);
				gdprMetaData.commit();
				AppLovinPrivacySettings.setHasUserConsent( false , myActivity);
				GameAnalytics.setEnabledEventSubmission(false);
				getApplicationContext().getSharedPreferences("tapcore_consent",MODE_PRIVATE).edit().putBoolean("consent_agreed",false).apply();
				System.out.println("");

			}
		}
	}
	/**
	 * IS_FREE is fixed at true, so this always runs InitAd.
	 */
	public void InitAds()
	{
		if(IS_FREE) {
			InitAd();
		}
		else {
			InitAdForPaid();
		}
	}
	/**
	 * A result of 1 records consent, and any other value records refusal. Both branches set the
	 * answered flag and persist DATA_OK, so the next onCreate takes the stored-answer path, and
	 * both then start ads through InitAds.
	 */
	public void SetResultGDPR(int result)
	{
		SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		if(result==1)
		{
			MetaData gdprMetaData = new MetaData(this);
			gdprMetaData.set("gdpr.consent", true);
			gdprMetaData.commit();
			AppLovinPrivacySettings.setHasUserConsent( true , myActivity);
			GameAnalytics.setEnabledEventSubmission(true);
			getApplicationContext().getSharedPreferences("tapcore_consent",MODE_PRIVATE).edit().putBoolean("consent_agreed",true).apply();
			editor.putBoolean("",true);
			editor.putBoolean("DATA_OK",true);//광고송출가능
			editor.apply();
			System.out.println("");//gdpr 동의
		}
		else
		{
			MetaData gdprMetaData = new MetaData(this);
			gdprMetaData.set("gdpr.consent", false);
			gdprMetaData.commit();
			AppLovinPrivacySettings.setHasUserConsent( false , myActivity);
			GameAnalytics.setEnabledEventSubmission(false);
			getApplicationContext().getSharedPreferences("tapcore_consent",MODE_PRIVATE).edit().putBoolean("consent_agreed",false).apply();
			editor.putBoolean("",true);
			editor.putBoolean("DATA_OK",false);
			editor.apply();
			System.out.println("");
		}
		InitAds();
	}
	/**
	 * Parses the engine's string into an int; "1" grants consent and "0" refuses it. Text that is
	 * not a number throws NumberFormatException back to the caller before anything is saved.
	 */
	public void Data_OK(String gdpr_ret){
		SetResultGDPR(Integer.parseInt(gdpr_ret));
	}
	/**
	 * Posted to the UI thread because permission requests and toasts need it. checkPermission has
	 * an empty body, so a GOOGLE_PLAY build requests nothing here; only the ONE_STORE and
	 * CURTURELAND builds run their own checks.
	 */
	public void AndroidPermission(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					checkPermission();
					if (BINARYTYPE.value() == BINARY_TYPE.ONE_STORE.value()) {
						checkPermissionForOne();
					}else if(BINARYTYPE.value()==BINARY_TYPE.CURTURELAND.value()) {
						checkPermissionForCulture();
					}
				}catch (Exception e){}
			}
		});

	}
	public void checkPermission() {}
	/**
	 * Returns null when the package manager cannot find this package.
	 */
	public static String getAppVersion(Context context) {
		String app_version = null;
		try {
			app_version = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return app_version;
	}

	/**
	 * Holds the SkuDetails from the last successful product query. IAP_BUY_ITEM looks products up
	 * here, so a purchase attempted before that query finishes finds no match and launches no
	 * flow.
	 */
	ArrayList<SkuDetails> IAP_SkuList;
	private BillingClient billingClient;

	/**
	 * mFinishTimer and mFinishTimerTask hold the delayed process exit that GoFinishClose
	 * schedules.
	 */
	private Timer mFinishTimer;
	private TimerTask mFinishTimerTask;
	private Timer mPermiTimer;
	private TimerTask mPermiTimerTask;


	private com.facebook.ads.InterstitialAd interstitialFbAd=null;

	/**
	 * Runs on the UI thread. It initialises Audience Network, then creates and loads one
	 * interstitial and one rewarded video. Each ad reloads itself after it is dismissed or closed,
	 * so a fresh one is loading for the next request; load errors are only logged and are not
	 * retried.
	 */
	public void InitFaceBook(){
		runOnUiThread(new Runnable() {
			public void run() {
				AudienceNetworkAds.initialize(context);
				interstitialFbAd = new com.facebook.ads.InterstitialAd(AppActivity.this.context, "");
				InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
						// Interstitial displayed callback
						Log.e(TAG, "FBInterstitial ad displayed.");
					}

					@Override
					public void onInterstitialDismissed(Ad ad) {
						// Interstitial dismissed callback
						Log.e(TAG, "FBInterstitial ad dismissed.");
						interstitialFbAd.loadAd();
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						// Ad error callback
						Log.e(TAG, "FBInterstitial ad failed to load: " + adError.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						// Interstitial ad is loaded and ready to be displayed
						Log.d(TAG, "FBInterstitial ad is loaded and ready to be displayed!");
					}

					@Override
					public void onAdClicked(Ad ad) {
						// Ad clicked callback
						Log.d(TAG, "FBInterstitial ad clicked!");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						// Ad impression logged callback
						Log.d(TAG, "FBInterstitial ad impression logged!");
					}
				};

				interstitialFbAd.setAdListener(interstitialAdListener);
				interstitialFbAd.loadAd();

				rewardedVideoFbAd = new RewardedVideoAd(AppActivity.this.context, "");
				RewardedVideoAdListener listener = new RewardedVideoAdListener() {
					@Override
					public void onError(Ad ad, AdError error) {
						Log.e(TAG, "FBRewarded video ad failed to load: " + error.getErrorMessage());
					}

					@Override
					public void onAdLoaded(Ad ad) {
						Log.d(TAG, "FBRewarded video ad is loaded and ready to be displayed!");
					}

					@Override
					public void onAdClicked(Ad ad) {
						Log.d(TAG, "FBRewarded video ad clicked!");
					}

					@Override
					public void onLoggingImpression(Ad ad) {
						Log.d(TAG, "FBRewarded video ad impression logged!");
					}

					// The reward is granted only when a ShowVideoReward request is still pending,
					// so a video started through another path never sets g_Video_reward.
					@Override
					public void onRewardedVideoCompleted() {
						Log.d(TAG, "FBRewarded video completed!");
						if(g_Reward_Mode) {
							g_Video_reward = true;
							g_Reward_Mode = false;//종결
						}

						// Called after the video has been completed. You can reward the user for watching the video here
					}

					// A close always ends the request. If the video is closed before completion,
					// FinishRewardVideo then reports done while GetVideoRewardCallBackStatus stays
					// "0".
					@Override
					public void onRewardedVideoClosed() {
						Log.d(TAG, "FBRewarded video ad closed!");
						g_Reward_Mode=false;
						rewardedVideoFbAd.loadAd();
					}
				};

				rewardedVideoFbAd.setAdListener(listener);
				rewardedVideoFbAd.loadAd();
			}
		});
	}
	/**
	 * Single shared dialog that showLoading reuses and hideLoading dismisses.
	 */
	private ProgressDialog loadingDialog;
	AppLovinIncentivizedInterstitial myIncent;

	/**
	 * Holds the most recent AppLovin interstitial received in AppLovinInit. It stays null until a
	 * load succeeds, and VideoSkipAd hands it to showAndRender.
	 */
	private AppLovinAd loadedAd;
	/**
	 * Builds a new RewardedAd on every call and starts loading it, then returns at once without
	 * waiting for the load. The load callback is empty, so readiness is checked later through
	 * isLoaded(). DATA_OK chooses between a plain request and one that carries the extras bundle.
	 */
	public RewardedAd createAndLoadRewardedAd(String adUnitId) {
		RewardedAd rewardedAd = new RewardedAd(this,
				adUnitId);
		RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				// Ad successfully loaded.
			}

			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				// Ad failed to load.
			}
		};
		SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
		if(app_preferences.getBoolean("DATA_OK",false)){
			rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
		}
		else {
			Bundle extras = new Bundle();
			extras.putString("", "1");
			rewardedAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
					adLoadCallback);
		}
		return rewardedAd;
	}
	private RewardedVideoAd rewardedVideoFbAd;

	/**
	 * AdmobInit and InitFaceBook post their work to the UI thread and may finish after this
	 * returns; UnityAdsInit and AppLovinInit run on the calling thread.
	 */
	public void InitAd() {
		AdmobInit();
		UnityAdsInit();
		InitFaceBook();
		AppLovinInit();
	}
	/**
	 * Loads only the two AdMob rewarded units; the AdMob interstitial and the medium rectangle are
	 * not created on this path.
	 */
	public void InitAdForPaid() {
		InitFaceBook();
		runOnUiThread(new Runnable() {
			public void run() {
				MobileAds.initialize(myActivity, "");

				rewardedAd = createAndLoadRewardedAd("");
				crossrewardedAd = createAndLoadRewardedAd("");
			}
		});

		UnityAdsInit();

		AppLovinInit();
	}

	/**
	 * Preloads one AppLovin rewarded ad into myIncent and requests one interstitial into loadedAd.
	 * A failed interstitial load leaves loadedAd as it was.
	 */
	private void AppLovinInit(){
		AppLovinSdk.initializeSdk(myActivity);
		myIncent = AppLovinIncentivizedInterstitial.create(myActivity);
		myIncent.preload(null);
		AppLovinSdk.getInstance( this ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
		{
			@Override
			public void adReceived(final AppLovinAd ad)
			{
				 loadedAd = ad;
			}
			@Override
			public void failedToReceiveAd(final int errorCode)
			{

			}
		});
	}
	/**
	 * Creates both AdMob rewarded units, the interstitial and the medium rectangle, all built to
	 * the stored consent choice. The interstitial reloads itself through ReadyFullAd when closed.
	 * The medium rectangle is loaded here but only added to the layout by ShowMiddleAd. Any
	 * exception is swallowed, which leaves the remaining fields unset.
	 */
	private void AdmobInit(){
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					MobileAds.initialize(myActivity, "");
					rewardedAd = createAndLoadRewardedAd("");
					crossrewardedAd = createAndLoadRewardedAd("");
					SharedPreferences app_preferences = AppActivity.this.context.getSharedPreferences("MYGAME", MODE_PRIVATE);
					interstitial = new InterstitialAd(myActivity);
					interstitial.setAdUnitId("");
					interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							ReadyFullAd();
						}
					});
					if (app_preferences.getBoolean("DATA_OK", false)) {
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
					} else {
						Bundle extras = new Bundle();
						extras.putString("", "1");
						AdRequest adRequest = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
						interstitial.loadAd(adRequest);
					}
					adView_Middle = new AdView(myActivity);
					adView_Middle.setAdSize(AdSize.MEDIUM_RECTANGLE);
					adView_Middle.setAdUnitId("");
					if (app_preferences.getBoolean("DATA_OK", false)) {
						AdRequest adRequest = new AdRequest.Builder().build();
						adView_Middle.loadAd(adRequest);
					} else {
						Bundle extras = new Bundle();
						extras.putString("", "1");
						AdRequest adRequest = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
						adView_Middle.loadAd(adRequest);
					}
				}catch (Exception e){}
			}
		});
	}
	/**
	 * The listener is registered before initialize so that ready events raised during
	 * initialization reach onUnityAdsReady; the false argument turns test mode off.
	 */
	private void UnityAdsInit() {
		UnityAds.addListener(this);
		UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false);
	}

	/**
	 * Both arguments are ignored, so every banner request goes to the AdMob banner.
	 */
	public void ShowBannerAd(String adType,String adKind){
		ShowAdmobBanner();
	}
	public void HideBannerAd(String adType,String adKind){
		HideAdmobBanner();
	}

	void ShowBannerReal()
	{

	}

	void HideBannerReal()
	{

	}

	/**
	 * The first call creates a smart banner, loads it to the consent choice and attaches it at
	 * bottom centre; later calls only resume and unhide it. IS_AD_BANNER_INIT is set only after
	 * addContentView succeeds, so a failure before that line makes the next call start over.
	 */
	void ShowAdmobBanner()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if(!IS_AD_BANNER_INIT)
					{
						adViewBanner = new AdView(myActivity);
						adViewBanner.setAdSize(AdSize.SMART_BANNER);
						adViewBanner.setAdUnitId("");
						SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
						if(app_preferences.getBoolean("DATA_OK",false)){
							AdRequest adRequest = new AdRequest.Builder().build();
							adViewBanner.loadAd(adRequest);
						}
						else {
							Bundle extras = new Bundle();
							extras.putString("", "1");
							AdRequest adRequest = new AdRequest.Builder()
									.addNetworkExtrasBundle(AdMobAdapter.class, extras)
									.build();
							adViewBanner.loadAd(adRequest);
						}
						// The listener is attached after loadAd and all of its callbacks are
						// empty, so load results only matter to the AdView itself.
						adViewBanner.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {

							}
							@Override
							public void onAdFailedToLoad(int errorCode) {

							}
							@Override
							public void onAdLeftApplication() {

							}
							@Override
							public void onAdOpened() {

							}
							@Override
							public void onAdLoaded() {

							}
						});

						FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						bannerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

						bannerParam.bottomMargin = 0;
						myActivity.addContentView(adViewBanner, bannerParam);
						IS_AD_BANNER_INIT=true;
					}
					else {
						if(adViewBanner!=null) {
							adViewBanner.resume();
							adViewBanner.setVisibility(View.VISIBLE);
						}
					}
				}catch (Exception e){

				}
			}
		});
	}
	/**
	 * Pausing as well as hiding stops the banner's refresh while it is gone; before the first
	 * ShowAdmobBanner this does nothing.
	 */
	void HideAdmobBanner()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				if(IS_AD_BANNER_INIT)
				{
					try{
						if(adViewBanner!=null)
						{
							adViewBanner.setVisibility(View.GONE);
							adViewBanner.pause();
						}
					}catch (Exception e){}

				}
			}
		});
	}
	/**
	 * The first call attaches the medium rectangle at bottom centre with a 5-pixel bottom margin
	 * and marks it attached; later calls only resume and unhide it. Exceptions are swallowed.
	 */
	public void ShowMiddleAd(){
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (!IS_MID_AD_INIT) {

						FrameLayout.LayoutParams bannerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						bannerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
						bannerParam.bottomMargin = 5;
						myActivity.addContentView(adView_Middle, bannerParam);
						IS_MID_AD_INIT = true;
						adView_Middle.resume();
						adView_Middle.setVisibility(View.VISIBLE);
					} else {
						if (adView_Middle != null) {
							adView_Middle.resume();
							adView_Middle.setVisibility(View.VISIBLE);
						}
					}
				}catch (Exception e){}
			}
		});
	}
	/**
	 * Hides and pauses the medium rectangle; ShowMiddleAd resumes it.
	 */
	public void HideMiddleAd(){
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (adView_Middle!= null) {
						adView_Middle.setVisibility(View.GONE);
						adView_Middle.pause();
					}
				}catch (Exception e){}
			}
		});
	}
	/**
	 * Runs when the AdMob interstitial closes. It reloads the interstitial to the stored consent
	 * choice, and reloads the medium rectangle only while that view has not yet been attached to
	 * the layout.
	 */
	public void ReadyFullAd(){
		runOnUiThread(new Runnable() {
			public void run() {
				if(!IS_MID_AD_INIT) {
					try {
						if(adView_Middle!=null) {
							SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
							if(app_preferences.getBoolean("DATA_OK",false)){
								AdRequest adRequest = new AdRequest.Builder().build();
								adView_Middle.loadAd(adRequest);
							}
							else {
								Bundle extras = new Bundle();
								extras.putString("", "1");
								AdRequest adRequest = new AdRequest.Builder()
										.addNetworkExtrasBundle(AdMobAdapter.class, extras)
										.build();
								adView_Middle.loadAd(adRequest);
							}
						}
					}catch (Exception e){}

				}
				if(interstitial!=null) {
					SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
					if(app_preferences.getBoolean("DATA_OK",false)){
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
					}
					else {
						Bundle extras = new Bundle();
						extras.putString("", "1");
						AdRequest adRequest = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras)
								.build();
						interstitial.loadAd(adRequest);
					}
				}

			}
		});

	}

	/**
	 * The network and type arguments are ignored; every request goes through AdmobFullAd's
	 * fallback chain.
	 */
	public void ShowFullAd(String adCompany,String adType){
		AdmobFullAd();
	}
	/**
	 * Posts to the UI thread, and AdmobFullAd then posts again, so the ad appears two main-loop
	 * turns later.
	 */
	public void ShowHousAd(){
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					AdmobFullAd();
				}catch (Exception e){}
			}
		});
	}
	/**
	 * Interstitial fallback of last resort: the Unity placement when it is ready, otherwise the
	 * AppLovin interstitial held in loadedAd.
	 */
	public void VideoSkipAd(){

		runOnUiThread(new Runnable() {
			public void run() {
					if(UnityAds.isReady(interstitialPlacementId)) {
						UnityAds.show(myActivity, interstitialPlacementId);
					}
					else {
						AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context)
								.showAndRender(loadedAd);
					}
			}
		});

	}
	private void ChartBoostInit() {

	}
	public void AdPopCornInit(){

	}
	private void ChartBoostFullAd() {
	}

	public void ShowAdpopCornOfferWall(){

	}

	/**
	 * Tries the AdMob interstitial, then the Facebook interstitial, then VideoSkipAd. Showing the
	 * AdMob ad also reloads the Facebook one. The catch block repeats the
	 * Facebook-then-VideoSkipAd fallback, so an AdMob interstitial that was never created or that
	 * throws still leads to another network.
	 */
	private void AdmobFullAd(){
		runOnUiThread(new Runnable() {
			public void run() {
				try{
					if (interstitial.isLoaded()) {
						interstitial.show();
						if(interstitialFbAd!=null) {
							interstitialFbAd.loadAd();
						}
					} else {
						if(interstitialFbAd!=null) {
							if(interstitialFbAd.isAdLoaded()) {
								interstitialFbAd.show();
							}
							else{
								VideoSkipAd();
							}
						}
						else{
							VideoSkipAd();
						}
					}
				}catch (Exception e){
					if(interstitialFbAd!=null) {
						if(interstitialFbAd.isAdLoaded()) {
							interstitialFbAd.show();
						}
						else{
							VideoSkipAd();
						}
					}
					else{
						VideoSkipAd();
					}
				}
			}
		});
	}


	public void ShowAdColonyAd(String adType) {

	}

	/**
	 * Clears g_Reward_Mode first, so a completion callback from the ad shown here cannot grant a
	 * reward.
	 */
	public void ViDeoAd(String adKind){
		g_Reward_Mode=false;
		VideoSkipAd();

	}
	/**
	 * Reloads the interstitial and the medium rectangle with the stored consent choice; both must
	 * already exist from AdmobInit, or the swallowed exception skips the reload.
	 */
	public void InitFullAd()
	{
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					SharedPreferences app_preferences = context.getSharedPreferences("MYGAME", MODE_PRIVATE);
					if (app_preferences.getBoolean("DATA_OK", false)) {
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
						AdRequest adRequest2 = new AdRequest.Builder().build();
						adView_Middle.loadAd(adRequest2);
					} else {
						Bundle extras = new Bundle();
						extras.putString("", "1");
						AdRequest adRequest = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
						interstitial.loadAd(adRequest);

						Bundle extras2 = new Bundle();
						extras2.putString("", "1");
						AdRequest adRequest2 = new AdRequest.Builder()
								.addNetworkExtrasBundle(AdMobAdapter.class, extras2).build();
						adView_Middle.loadAd(adRequest2);
					}
				}catch (Exception e){}
			}
		});
	}


	/**
	 * Returns true only when the cross unit was loaded and show() was called. Otherwise it
	 * replaces crossrewardedAd with a new instance that starts loading and returns false, so the
	 * caller moves to the next network. The callbacks change the shared flags only while a reward
	 * request is pending.
	 */
	public boolean ShowAdmobCrossVideo() {
		boolean return_admob_show=false;
		if (crossrewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					System.out.println("NEWADMOB_onRewardedAdOpened");
				}

				@Override
				public void onRewardedAdClosed() {
					System.out.println("NEWADMOB_onRewardedAdClosed");
					if(g_Reward_Mode) {
						g_Reward_Mode=false;//종결
					}
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					System.out.println("NEWADMOB_onUserEarnedReward");
					if(g_Reward_Mode) {
						g_Video_reward=true;
						g_Reward_Mode=false;//종결
					}
				}

				@Override
				public void onRewardedAdFailedToShow(int errorCode) {
					System.out.println("NEWADMOB_onRewardedAdFailedToShow");
					if(g_Reward_Mode) {
						g_Reward_Mode=false;//종결
					}
				}
			};


			crossrewardedAd.show(myActivity, adCallback);
			return_admob_show=true;
		} else {
			crossrewardedAd = createAndLoadRewardedAd("");
		}
		return return_admob_show;
	}
	/**
	 * Same contract as ShowAdmobCrossVideo, applied to the main rewarded unit in rewardedAd.
	 */
	public boolean ShowAdmobVideo() {
		boolean return_admob_show=false;
		if (rewardedAd.isLoaded()) {
			RewardedAdCallback adCallback = new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					System.out.println("NEWADMOB_onRewardedAdOpened");
				}

				@Override
				public void onRewardedAdClosed() {
					System.out.println("NEWADMOB_onRewardedAdClosed");
					if(g_Reward_Mode) {
						g_Reward_Mode=false;//종결
					}
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					System.out.println("NEWADMOB_onUserEarnedReward");
					if(g_Reward_Mode) {
						g_Video_reward=true;
						g_Reward_Mode=false;//종결
					}
				}

				@Override
				public void onRewardedAdFailedToShow(int errorCode) {
					System.out.println("NEWADMOB_onRewardedAdFailedToShow");
					if(g_Reward_Mode) {
						g_Reward_Mode=false;//종결
					}
				}
			};


			rewardedAd.show(myActivity, adCallback);
			return_admob_show=true;
		} else {
			rewardedAd = createAndLoadRewardedAd("");
		}
		return return_admob_show;
	}
	/**
	 * Returns false and starts a reload when no Facebook rewarded video is ready; after a video is
	 * shown, its close callback reloads it.
	 */
	public boolean ShowFbVideo(){
		boolean return_sucess=false;
		if(rewardedVideoFbAd.isAdLoaded()) {
			rewardedVideoFbAd.show();
			return_sucess=true;
		}
		else{
			rewardedVideoFbAd.loadAd();
			return false;
		}
		return return_sucess;
	}
	/**
	 * Returns true only when the current rewarded placement is ready and show() has been called;
	 * the reward arrives later through onUnityAdsFinish.
	 */
	public boolean ShowUnityVideo(){
		boolean return_sucess=false;
		if(UnityAds.isReady(incentivizedPlacementId)) {
			UnityAds.show(myActivity, incentivizedPlacementId);
			return_sucess=true;
		}
		else{
			return false;
		}
		return return_sucess;
	}

	/**
	 * video_cnt counts every ShowVideoReward call to pick the cross-unit turns; video_type counts
	 * only adKind "1" calls to alternate which network goes first.
	 */
	int video_cnt=0;
	int video_type=0;

	/**
	 * Every call increments video_cnt. Calls where the count mod 4 is 3 (the 3rd, 7th, 11th and so
	 * on) try cross AdMob, Facebook, AdMob, Unity and then AppLovin, whatever adKind is. adKind is
	 * parsed on both paths, so text that is not a number throws before anything is posted.
	 */
	public void ShowVideoReward(String adKind)
	{
		g_Reward_Mode=true;
		g_Video_reward=false;
		video_cnt++;
		if(video_cnt%4==3)
		{
			int adKind_return = Integer.parseInt(adKind);
			runOnUiThread(new Runnable() {
				public void run() {
					try {

						boolean return_admob_show = ShowAdmobCrossVideo();
						if (return_admob_show) {
						} else {
							boolean return_fb_show = ShowFbVideo();
							if (return_fb_show) {

							} else {
								boolean return_show = ShowAdmobVideo();
								if (return_show) {

								} else {
									boolean unity_show = ShowUnityVideo();
									if (unity_show) {
									} else {
										ShowAppLovinAd("1");
									}
								}
							}
						}
					}catch(Exception e){
						// An exception anywhere in the chain clears both flags, so the polling
						// game sees the request finished without a reward.
						System.out.println("NEWADMOB_EX");
						g_Video_reward = false;
						g_Reward_Mode=false;
					}
				}
			});
		}
		else {
			int adKind_return = Integer.parseInt(adKind);
			// With adKind "1", video_type alternates: odd counts try Facebook, AdMob, Unity and
			// then cross AdMob; even counts try AdMob, Facebook, Unity and then cross AdMob. Both
			// orders end with AppLovin.
			if (adKind_return == 1) {//일반구성
				video_type++;
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// video_type is read inside the posted runnable, so two quick calls
							// can both see the later count.
							if (video_type % 2 == 1) {
								boolean return_fb_show = ShowFbVideo();
								if (return_fb_show) {
								} else {
									boolean return_show = ShowAdmobVideo();
									if (return_show) {

									} else {
										boolean unity_show = ShowUnityVideo();
										if (unity_show) {

										} else {
											boolean return_admob_show = ShowAdmobCrossVideo();
											if (return_admob_show) {

											}else{
												ShowAppLovinAd("1");
											}
										}
									}
								}

							}
							else {
								boolean return_show = ShowAdmobVideo();
								if (return_show) {

								} else {
									boolean return_fb_show = ShowFbVideo();
									if (return_fb_show) {

									} else {
										boolean unity_show = ShowUnityVideo();
										if (unity_show) {
										} else {
											boolean return_admob_show = ShowAdmobCrossVideo();
											if (return_admob_show) {

											}else{
												ShowAppLovinAd("1");
											}
										}
									}
								}
							}
						} catch (Exception e) {
							g_Video_reward = false;
							g_Reward_Mode=false;
						}
					}
				});
			}else if(adKind_return == 2){//페북우선 구성
				// adKind "2" always puts Facebook first, then AdMob, Unity, cross AdMob and
				// AppLovin.
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							boolean return_fb_show = ShowFbVideo();
							if (return_fb_show) {
							} else {
								boolean return_show = ShowAdmobVideo();
								if (return_show) {

								} else {
									boolean unity_show = ShowUnityVideo();
									if (unity_show) {

									} else {
										boolean return_admob_show = ShowAdmobCrossVideo();
										if (return_admob_show) {

										}else{
											ShowAppLovinAd("1");
										}
									}
								}
							}
						} catch (Exception e) {
							g_Video_reward = false;
							g_Reward_Mode=false;
						}
					}
				});
			}
			else//1,2가아닌나머지
			{
				// Any other adKind puts AdMob first, then Facebook, Unity, cross AdMob and
				// AppLovin.
				runOnUiThread(new Runnable() {
					public void run() {
						try {

							boolean return_show = ShowAdmobVideo();
							if (return_show) {
							} else {
								boolean return_fb_show = ShowFbVideo();
								if (return_fb_show) {

								} else {
									boolean unity_show = ShowUnityVideo();
									if (unity_show) {
									} else {
										boolean return_admob_show = ShowAdmobCrossVideo();
										if (return_admob_show) {

										}else{
											ShowAppLovinAd("1");
										}
									}
								}
							}
						} catch (Exception e) {
							g_Video_reward = false;
							g_Reward_Mode=false;
						}
					}
				});
			}
		}
	}
	/**
	 * Does not set g_Reward_Mode itself, so a completed video grants a reward only if an earlier
	 * ShowVideoReward call left a request pending.
	 */
	public void ShowUnityAd(String adKind){
		runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (UnityAds.isReady(incentivizedPlacementId)) {
						UnityAds.show(myActivity, incentivizedPlacementId);
					}else{
						//여기서 앱 로빈 받아오기
						ShowAppLovinAd(adKind);
					}
				}catch (Exception e){
					g_Video_reward = false;
					g_Reward_Mode=false;
				}
			}
		});
	}


	/**
	 * Read-once: a granted reward returns "1" a single time and resets, so the next poll returns
	 * "0".
	 */
	public String GetVideoRewardCallBackStatus(){

		if(g_Video_reward) {
			g_Video_reward = false;
			return "1";
		}
		else {
			return "0";
		}
	}
	/**
	 * "1" means no reward request is pending, whether the last one ended with a reward or without.
	 */
	public String FinishRewardVideo(){
		if(!g_Reward_Mode)
			return "1";
		else
			return "0";
	}

	/**
	 * Reports only the Unity rewarded placement; any SDK exception is turned into "0".
	 */
	public String HasUnitAds(){
		String result="0";
		try {
			if(UnityAds.isReady(incentivizedPlacementId)) {
				result = "1";
			}
		}catch(Exception e){
			result = "0";
		}
		return result;
	}
	/**
	 * "1" if any rewarded source is ready. The checks short-circuit from Unity onward, and an
	 * exception from a source not yet created is caught and reported as "0".
	 */
	public String isViedeoAd(){
		String result="0";
		try {
			if(UnityAds.isReady(incentivizedPlacementId) ||
			   myIncent.isAdReadyToDisplay()||
			   rewardedAd.isLoaded()||
			   crossrewardedAd.isLoaded()||
			   rewardedVideoFbAd.isAdLoaded()
			   ) {
				result = "1";
			}
		}catch(Exception e){
			result = "0";
		}
		return result;
	}

	/**
	 * Package lookup through the package manager: "1" when the package is installed, "0" when
	 * NameNotFoundException is thrown.
	 */
	public String isPackageExisted(String targetPackage){
		PackageManager pm=getPackageManager();
		try {
			pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
		return "1";
	}

	/**
	 * Placement ids not in either list are ignored, so the current placement names stay as they
	 * were.
	 */
	@Override
	public void onUnityAdsReady(final String placementId) {
		DeviceLog.debug("onUnityAdsReady: " + placementId);
		Utilities.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Remember which placement serves interstitial and which serves rewarded ads.
				switch (placementId) {
					case "video":
					case "defaultZone":
					case "defaultVideoAndPictureZone":
						interstitialPlacementId = placementId;
						break;
					case "rewardedVideo":
					case "rewardedVideoZone":
					case "incentivizedZone":
						incentivizedPlacementId = placementId;
						break;
				}
			}
		});
	}

	@Override
	public void onUnityAdsStart(String placementId) {
		DeviceLog.debug("onUnityAdsStart: " + placementId);
	}

	/**
	 * Only COMPLETED grants the reward; SKIPPED and ERROR finish the request without one. Finishes
	 * that arrive while no request is pending change nothing.
	 */
	@Override
	public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
		DeviceLog.debug("onUnityAdsFinish: " + placementId + " - " + state);
		if(g_Reward_Mode) {
			if (state == UnityAds.FinishState.COMPLETED) {
				g_Video_reward = true;
			}
			g_Reward_Mode = false;//종결
		}

	}

	/**
	 * Ends any pending request without a reward, so polling does not wait for ever on a failed
	 * network.
	 */
	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		DeviceLog.debug("onUnityAdsError: " + error + " - " + message);
		if(g_Reward_Mode) {
			g_Reward_Mode = false;//강제종결
		}
	}
	public void DoneQuestResult() {
		System.out.println("Quest Done");
		return;
	}

	/**
	 * Last step of every reward chain. A verified reward grants it; over quota, rejection, failed
	 * validation and a declined view all end the request without one. Hiding the ad preloads the
	 * next one, and when none is ready both flags are cleared at once.
	 */
	public void ShowAppLovinAd(String adKind){
		try {
			if (myIncent.isAdReadyToDisplay()) {
				myIncent.show(myActivity, new AppLovinAdRewardListener() {
					@Override
					public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
						if(g_Reward_Mode) {
							g_Video_reward = true;
							g_Reward_Mode = false;//종결
						}
					}

					@Override
					public void userOverQuota(AppLovinAd appLovinAd, Map map) {
						g_Video_reward=false;
						g_Reward_Mode=false;
					}

					@Override
					public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
						g_Reward_Mode = false;
					}

					@Override
					public void validationRequestFailed(AppLovinAd appLovinAd, int i) {
						g_Reward_Mode = false;
					}

					@Override
					public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
						g_Reward_Mode = false;
					}
				},  null,  new AppLovinAdDisplayListener()
						{
							@Override
							public void adDisplayed(final AppLovinAd ad)
							{
							}

							@Override
							public void adHidden(final AppLovinAd ad)
							{
								myIncent.preload( null );
							}
						}
				);
			} else {
				// 준비된 비디오 광고가 없습니다
				g_Video_reward = false;
				g_Reward_Mode = false;
			}
		}catch (Exception e){
			g_Video_reward = false;
			g_Reward_Mode = false;
		}
	}

	public void MakeOneStoreIapList(){}

	/**
	 * Runs only while setting_ok is false and asks Play for eight in-app SKUs. The response is
	 * built into IAP_Info as "8" followed by "$sku$kind$amount$price" for each known SKU; the SKU
	 * ending in dia110 adds "$…dia110$cash$110$" plus its localised price. The leading "8" is
	 * fixed text and is not a count of returned entries.
	 */
	public void MakeGoogleIapList()
	{
		if (!setting_ok) {
			List<String> skuList = new ArrayList<>();
			skuList.add("com.cyrotro.firstfantasy.package");//0
			skuList.add("com.cyrotro.firstfantasy.doublemana");

			skuList.add("com.cyrotro.firstfantasy.dia50");
			skuList.add("com.cyrotro.firstfantasy.dia110");
			skuList.add("com.cyrotro.firstfantasy.dia300");
			skuList.add("com.cyrotro.firstfantasy.dia700");
			skuList.add("com.cyrotro.firstfantasy.dia2000");
			skuList.add("com.cyrotro.firstfantasy.dia700s");

			// Cleared before each query so that a retry after a failure does not leave duplicate
			// entries.
			IAP_SkuList.clear();
			SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
			params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
			billingClient.querySkuDetailsAsync(params.build(),
					new SkuDetailsResponseListener() {
						@Override
						public void onSkuDetailsResponse(
								BillingResult billingResult,
								List<SkuDetails> skuDetailsList) {
							// Process the result.
							String iap_pcolist = "8";
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
									&& skuDetailsList != null) {
								for (SkuDetails skuDetails : skuDetailsList) {
									IAP_SkuList.add(skuDetails);

									try {
										String iap_sku = skuDetails.getSku();
										String iap_price = skuDetails.getPrice();
										if ("com.cyrotro.firstfantasy.package".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"package",
													"1",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.doublemana".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"double",
													"1",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia50".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"50",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia110".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"110",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia300".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"300",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia700".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"700",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia2000".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"2000",
													iap_price
											);
										} else if ("com.cyrotro.firstfantasy.dia700s".equals(iap_sku)) {
											iap_pcolist = String.format("%s$%s$%s$%s$%s",
													iap_pcolist,
													iap_sku,
													"cash",
													"700",
													iap_price
											);
										}
									} catch (Exception e) {
									}
								}
								// Stored and marked ready only on an OK response with a list; any
								// other response leaves setting_ok false for a later retry.
								IAP_Info = iap_pcolist;
								setting_ok = true;
							}
						}
					});
		}
	}
	/**
	 * IAP_Buy is the purchase result slot: "nothing_data" while idle, "BUY_FAIL" on failure,
	 * "<token>$<sku>" after a Play consume, and "BUY_DONE" on the other store paths. purchase_busy
	 * blocks further purchases until Buy_Item_Setting clears it.
	 */
	boolean setting_ok = false;
	String IAP_Info="nothing_data";
	String IAP_Buy="nothing_data";
	boolean purchase_busy=false;
	/**
	 * Lets the game retry the product query after a failed or lost billing connection; once the
	 * list is loaded it does nothing.
	 */
	public void IAP_Setting() {
		if(!setting_ok) {
			if(BINARYTYPE.value()==BINARY_TYPE.GOOGLE_PLAY.value()) {
				MakeGoogleIapList();
			}
			else if(BINARYTYPE.value()==BINARY_TYPE.ONE_STORE.value()) {
				MakeOneStoreIapList();
			}else if(BINARYTYPE.value()==BINARY_TYPE.CURTURELAND.value()) {


			}
		}
	}
	/**
	 * Returns the product string only after a successful query, otherwise "nothing_data".
	 */
	public String IAP_STORE_INFO() {
		if(setting_ok)
			return IAP_Info;
		return "nothing_data";
	}

	/**
	 * Nothing else in this class sets purchase_busy back to false, so the game has to call this
	 * after reading a result before it can start another purchase.
	 */
	public void Buy_Item_Setting(){
		IAP_Buy="nothing_data";
		purchase_busy=false;
	}

	/**
	 * A user cancel and every other error both report "BUY_FAIL"; an OK result hands each purchase
	 * to handlePurchase.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
				&& purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			IAP_Buy="BUY_FAIL";
			// Handle an error caused by a user cancelling the purchase flow.
		} else {
			IAP_Buy="BUY_FAIL";
			// Handle any other error codes.
		}
	}

	Purchase nowPurchase = null;
	/**
	 * Publishes the token and SKU of nowPurchase when the consume call returns, whatever result
	 * code that call reports.
	 */
	ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
		@Override
		public void onConsumeResponse(BillingResult billingResult, String outToken) {
			IAP_Buy=nowPurchase.getPurchaseToken()+"$"+nowPurchase.getSku();
		}
	};

	/**
	 * Used for purchases that do not match the current request: they are consumed so they can be
	 * bought again, without any result being reported.
	 */
	ConsumeResponseListener consumeResponseListenerForNotBuy = new ConsumeResponseListener() {
		@Override
		public void onConsumeResponse(BillingResult billingResult, String outToken) {

		}
	};

	/**
	 * Only PURCHASED purchases are consumed; a pending one reports "BUY_FAIL". The SKU is compared
	 * with iap_item_id from the last IAP_BUY_ITEM call. A purchase that is already acknowledged is
	 * not consumed, and IAP_Buy is left unchanged.
	 */
	private void handlePurchase(Purchase purchase) {
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			if(iap_item_id.equals(purchase.getSku())) {
				nowPurchase = purchase;
				if (!purchase.isAcknowledged()) {
					ConsumeParams consumeParams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(nowPurchase.getPurchaseToken())
									.build();
					billingClient.consumeAsync(consumeParams, consumeResponseListener);
				}
			}else{
				if (!purchase.isAcknowledged()) {
					ConsumeParams consumeParams =
							ConsumeParams.newBuilder()
									.setPurchaseToken(purchase.getPurchaseToken())
									.build();
					billingClient.consumeAsync(consumeParams, consumeResponseListenerForNotBuy);
				}
			}
		}
		else{
			IAP_Buy="BUY_FAIL";
		}
	}
	String now_payload="";
	String iap_item_id = "";
	String OneStore_iap_id="";
	public void OneStoreRestore(){}

	/**
	 * AsyncTask whose result string drives IAP_Buy through onPostExecute.
	 */
	private class ReceiptConfirm extends AsyncTask<String, Void, String> {
		/**
		 * Copies the stream one byte at a time until read() returns -1, then decodes the bytes
		 * with the platform default charset.
		 */
		final String convertStreamToString(InputStream is) throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int i = is.read();
			while (i != -1) {
				baos.write(i);
				i = is.read();
			}
			return baos.toString();
		}

		@Override
		protected String doInBackground(String... params) {

			return null;
		}
		/**
		 * An empty or null result reports "BUY_FAIL", but only while a purchase is still marked
		 * busy. Any other result is parsed as a receipt and reports "BUY_DONE".
		 */
		@Override
		protected void onPostExecute(String verifyResult) {
			if (TextUtils.isEmpty(verifyResult)) {           // verifyResult is null or empty
				if(purchase_busy)
					IAP_Buy="BUY_FAIL";
			} else {
				ConverterFactory.getConverter().fromJson2VerifyReceipt(verifyResult);

				IAP_Buy="BUY_DONE";

			}
		}
	}
	boolean OneStore_Restore=false;

	/**
	 * Returns the current IAP_Buy at once, before the purchase completes, so the real result has
	 * to be polled afterwards. iap_item_id is overwritten even when a purchase is already busy. If
	 * the SKU is missing from IAP_SkuList, no flow is launched and purchase_busy stays true until
	 * Buy_Item_Setting.
	 */
	public String IAP_BUY_ITEM(String iap_id,String itemid,String UID) {
		iap_item_id = iap_id;
		if (!purchase_busy) {
			purchase_busy = true;
			if (BINARYTYPE.value() == BINARY_TYPE.GOOGLE_PLAY.value()) {
				if (billingClient != null) {
					for (SkuDetails skuDetails : IAP_SkuList) {
						if (iap_item_id.equals(skuDetails.getSku())) {
							now_payload = UID;//직접넣기
							BillingFlowParams flowParams = BillingFlowParams.newBuilder()
									.setSkuDetails(skuDetails)
									.build();
							// Launch the billing flow
							billingClient.launchBillingFlow(myActivity, flowParams);
							break;
						}
					}
				}
			} else if (BINARYTYPE.value() == BINARY_TYPE.CURTURELAND.value()) {
			}
			else if (BINARYTYPE.value() == BINARY_TYPE.ONE_STORE.value()) {

				// A restore request while OneStore_Restore is set reports "BUY_DONE" on the UI
				// thread and shows an already-purchased toast.
				if("Restore".equals(iap_item_id)&&OneStore_Restore) {
					runOnUiThread(new Runnable() {
						public void run() {
							if(purchase_busy) {
								IAP_Buy = "BUY_DONE";
							}
							Toast.makeText(myActivity, "이미 구매한 항목입니다! 반영해드렸습니다!", Toast.LENGTH_LONG).show();
						}
					});

				}
				else {
					runOnUiThread(new Runnable() {
						public void run() {

						}
					});

				}
			}
		}
		return IAP_Buy;
	}



	/**
	 * XORs the two strings character by character up to the shorter length and ignores the rest of
	 * the longer one. For example, "AB" with two spaces gives "ab", since 0x41^0x20 is 0x61.
	 * Applying it again with the same second string returns the first.
	 */
	public static String StringXorCalculater(String binaryString1, String binaryString2){

		StringBuilder result = new StringBuilder();

		int minSize = (binaryString1.length() < binaryString2.length()) ? binaryString1.length() : binaryString2.length();

		for(int i =0; i<minSize; i++){
			char c1 = binaryString1.charAt(i);
			char c2 = binaryString2.charAt(i);

			result.append((char)(c1^c2));
		}

		return result.toString();
	}

	/////////////구글 플러스 /////
	private static final int RC_SIGN_IN = 9001;
	/**
	 * The Play Games clients are created in onConnected and nulled in onDisconnected; the calls
	 * below that use them assume a completed sign-in.
	 */
	private GoogleSignInClient mGoogleSignInClient;
	private AchievementsClient mAchievementsClient;
	private LeaderboardsClient mLeaderboardsClient;
	private PlayersClient mPlayersClient;

	/**
	 * RC_SAVE_SNAPSHOT and RC_LOAD_SNAPSHOT are also the request codes for SelectSnapshotActivity
	 * when a conflict opens it, so onActivityResult knows whether to continue a save or a load.
	 */
	private static final int RC_LIST_SAVED_GAMES = 9002;
	private static final int RC_SELECT_SNAPSHOT = 9003;

	private static final int RC_SAVE_SNAPSHOT = 9004;
	private static final int RC_LOAD_SNAPSHOT = 9005;

	/**
	 * Used as the default retry count when a result intent carries no "retrycount" extra.
	 */
	static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 50;

	ProgressDialog mLoadingDialog = null;

	private SnapshotsClient mSnapshotsClient;
	private VideosClient mVideoClient;
	/**
	 * Updated in onActivityResult and logged by waitForClosedAndOpen; the open call itself uses
	 * the fixed name "Snapshot-0", not this field.
	 */
	private String currentSaveName = "snapshotTemp";

	/**
	 * True when any account is signed in; it does not check that the Play Games clients have been
	 * created yet.
	 */
	private boolean isSignedIn() {

		return (GoogleSignIn.getLastSignedInAccount(this) != null);
	}
	boolean google_plus_login_process=false;
	/**
	 * Raises google_plus_login_process until the silent sign-in task completes, so isLoginCallDone
	 * reports "0" in the meantime. It runs on every onResume, which rebuilds or clears the clients
	 * each time.
	 */
	private void signInSilently() {
		google_plus_login_process=true;
		try {
			mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
							new OnCompleteListener<GoogleSignInAccount>() {
								@Override
								public void onComplete(Task<GoogleSignInAccount> task) {
									if (task.isSuccessful()) {
										onConnected(task.getResult());
									} else {
										onDisconnected();
									}

									google_plus_login_process=false;
								}
							});
		}catch (Exception e){

		}
	}

	/**
	 * mPlayersClient is set before GetGoogleIdFromJava runs, so the player id request has a client
	 * to use.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
		mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
		mSnapshotsClient = Games.getSnapshotsClient(this, googleSignInAccount);
		mPlayersClient = Games.getPlayersClient(this, googleSignInAccount);
		GetGoogleIdFromJava();
		mVideoClient = Games.getVideosClient(this, googleSignInAccount);
	}

	private void onDisconnected() {
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mPlayersClient = null;
		mSnapshotsClient = null;
		mVideoClient = null;
	}

	/**
	 * Returns the current g_user_id straight away; the request it starts fills the field later.
	 * The first call therefore returns "nothing_data", and later calls return the player id.
	 */
	public String GetGoogleIdFromJava() {
		if (isSignedIn() && mPlayersClient != null) {
			mPlayersClient.getCurrentPlayerId().addOnSuccessListener(new OnSuccessListener<String>() {
				@Override
				public void onSuccess(String playerId) {
					g_user_id = playerId;
				}
			});
		}
		System.out.println("GOOGLE_ID : "+g_user_id);
		return g_user_id;
	}
	String g_user_id="nothing_data";
	/**
	 * The result comes back in onActivityResult under RC_SIGN_IN. The flag is cleared when the
	 * silent sign-in that the next onResume starts has completed.
	 */
	public void GooglePlusLogIn() {

		google_plus_login_process=true;
		startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
	}

	/**
	 * Clears the clients only after the sign-out task completes; when nobody is signed in it
	 * returns at once.
	 */
	public void GooglePlusLogOut() {
		if (!isSignedIn()) {
			return;
		}
		mGoogleSignInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						onDisconnected();
					}
				});
	}

	/**
	 * "1" once no sign-in attempt is in progress, whatever its outcome.
	 */
	public String isLoginCallDone() {
		String result = "0";
		if(google_plus_login_process)//로그인 콜
		{
			result = "0";
		}
		else
		{
			result = "1";
		}
		return result;
	}


	public String isSignInPlus() {
		String result = "0";
		if (isSignedIn())
		{
			result = "1";
		}
		else
		{
			result = "0";
		}
		return result;
	}
	boolean video_result_enable= false;
	/**
	 * Returns the cached video_result_enable, so the answer reflects an earlier check rather than
	 * the one this call starts. A missing video client throws, and that is caught as "not
	 * supported".
	 */
	public String IsVideoRecordEnable() {
		String result = "0";
		if (isSignedIn())
		{
			try {
				mVideoClient.isCaptureSupported()
						.addOnSuccessListener(new OnSuccessListener<Boolean>() {
							@Override
							public void onSuccess(Boolean available) {

								video_result_enable=Boolean.TRUE.equals(available);
							}
						});
			} catch (Exception e) {
				video_result_enable= false;
			}
		} else {
			video_result_enable= false;
		}

		if(video_result_enable)
		{
			result = "1";
		}
		else
		{
			result = "0";
		}
		return result;
	}

	static final int REQUEST_VIDEO=40001;
	static final int REQUEST_LEADERBOARD=20001;
	static final int REQUEST_ACHIEVEMENTS=30001;
	/**
	 * Depends on an earlier IsVideoRecordEnable call having set video_result_enable; otherwise it
	 * shows the localised "not supported" toast. When nobody is signed in it starts the sign-in.
	 */
	public void StartVideoRecordGoogle() {
		if(isSignedIn()){
			try {
				if(video_result_enable){
					mVideoClient.getCaptureOverlayIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
								@Override
								public void onSuccess(Intent intent) {
									startActivityForResult(intent, REQUEST_VIDEO);
								}
							}
					);
				}else
				{
					Toast.makeText(this, getStringFromKey("video_not","Video Record not Supported"), Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		}
		else GooglePlusLogIn();
	}



	/**
	 * Maps the engine's ids "1" to "25" to achievement resource strings; for example, "3" selects
	 * achievement_reach_100000g. Any other id leaves g_achieve_id as it was after the previous
	 * call.
	 */
	public void AchievementsClear(String achievements_id) {
		if("1".equals(achievements_id)){
			g_achieve_id=getResources().getString(R.string.achievement_reach_1000g);
		}else
			if("2".equals(achievements_id)){
				g_achieve_id=getResources().getString(R.string.achievement_reach_10000g);
			}else
				if("3".equals(achievements_id)){
					g_achieve_id=getResources().getString(R.string.achievement_reach_100000g);
				}else
					if("4".equals(achievements_id)){
						g_achieve_id=getResources().getString(R.string.achievement_reach_1000000g);
					}else
						if("5".equals(achievements_id)){
							g_achieve_id=getResources().getString(R.string.achievement_reach_10000000g);
						}else
							if("6".equals(achievements_id)){
								g_achieve_id=getResources().getString(R.string.achievement_reach_100000000g);
							}else
								if("7".equals(achievements_id)){
									g_achieve_id=getResources().getString(R.string.achievement_reach_1000000000g);
								}else
									if("8".equals(achievements_id)){
										g_achieve_id=getResources().getString(R.string.achievement_reach_10000000000g);
									}else
										if("9".equals(achievements_id)){
											g_achieve_id=getResources().getString(R.string.achievement_reach_100000000000g);
										}else
											if("10".equals(achievements_id)){
												g_achieve_id=getResources().getString(R.string.achievement_reach_1000000000000g);
											}else

			if("11".equals(achievements_id)){
				g_achieve_id=getResources().getString(R.string.achievement_reach_b10f);
			}else
				if("12".equals(achievements_id)){
					g_achieve_id=getResources().getString(R.string.achievement_reach_b20f);
				}else
					if("13".equals(achievements_id)){
						g_achieve_id=getResources().getString(R.string.achievement_reach_b30f);
					}else
						if("14".equals(achievements_id)){
							g_achieve_id=getResources().getString(R.string.achievement_reach_b40f);
						}else
							if("15".equals(achievements_id)){
								g_achieve_id=getResources().getString(R.string.achievement_reach_b50f);
							}else
								if("16".equals(achievements_id)){
									g_achieve_id=getResources().getString(R.string.achievement_reach_b60f);
								}else
									if("17".equals(achievements_id)){
										g_achieve_id=getResources().getString(R.string.achievement_reach_b70f);
									}else
										if("18".equals(achievements_id)){
											g_achieve_id=getResources().getString(R.string.achievement_reach_b80f);
										}else
											if("19".equals(achievements_id)){
												g_achieve_id=getResources().getString(R.string.achievement_reach_b90f);
											}else
												if("20".equals(achievements_id)){
													g_achieve_id=getResources().getString(R.string.achievement_reach_b100f);
												}else
													if("21".equals(achievements_id)){
														g_achieve_id=getResources().getString(R.string.achievement_start_of_the_adventure);
													}else
														if("22".equals(achievements_id)){
															g_achieve_id=getResources().getString(R.string.achievement_starting_gold_mining);
														}else
															if("23".equals(achievements_id)){
																g_achieve_id=getResources().getString(R.string.achievement_lonely_swordsman);
															}else
																if("24".equals(achievements_id)){
																	g_achieve_id=getResources().getString(R.string.achievement_only_magic);
																}else
																	if("25".equals(achievements_id)){
																		g_achieve_id=getResources().getString(R.string.achievement_win_the_boss_battle);
																	}



		// The unlock is fire-and-forget, and its result is never read.
		if (isSignedIn()) {
			try {
				if(mAchievementsClient!=null)
					mAchievementsClient.unlock(g_achieve_id);
			}catch(Exception e) {
			}
		}
	}


	String g_achieve_id="";
	String MyRank="0";
	String g_leaderboard_id="";
	long g_record_score = 0;
	/**
	 * The argument is ignored. The value returned is the rank that RecordScore last stored, which
	 * only happens for the top gold leaderboard.
	 */
	public String GetMyRank(String string) {
		return MyRank;
	}
	/**
	 * Picks a leaderboard from id, defaulting to the top gold board. The score is parsed as a
	 * long, so text that is not a number throws NumberFormatException before anything is
	 * submitted.
	 */
	public void RecordScore(String score,String id) {
		if("".equals(id)){
			g_leaderboard_id =getResources().getString(R.string.leaderboard_dungeon_rank_new);
		}
		else if("".equals(id))
		{
			g_leaderboard_id =getResources().getString(R.string.leaderboard_gem_rankready);
		}
		else if("".equals(id)) {
			g_leaderboard_id =getResources().getString(R.string.leaderboard_left_right_game);
		}
		else if("".equals(id)) {
			g_leaderboard_id =getResources().getString(R.string.leaderboard_jump_game);
		}
		else
		{
			g_leaderboard_id =getResources().getString(R.string.leaderboard_top_gold_rank);
		}
		g_record_score = Long.parseLong(score);
		if (isSignedIn()) {
			try {
				mLeaderboardsClient.submitScoreImmediate(g_leaderboard_id, g_record_score)
						.addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() {
							@Override
							public void onComplete(Task<ScoreSubmissionData> task) {
								try {
									ScoreSubmissionData scoreSubmissionData = task.getResult();
									// Once the submission completes, loads the player's own score
									// with time span 2 (all time) and collection 0 (public) to
									// read back the rank.
									mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(
											scoreSubmissionData.getLeaderboardId(), 2, 0)
											.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
												@Override
												public void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
													try {
														AnnotatedData<LeaderboardScore> scoreV = task.getResult();
														// MyRank changes only for the top gold leaderboard;
														// ranks from other boards are just printed.
														if (g_leaderboard_id.equals(getResources().getString(R.string.leaderboard_top_gold_rank))) {
															MyRank = String.valueOf(scoreV.get().getRank());
														}
														System.out.print("MY_RANK_RESULT : " + scoreV.get().getRank());
													} catch (Exception e) {
													}
												}
											});
								} catch (Exception e) {
								}
							}
						});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Opens the combined leaderboard screen when signed in, and otherwise starts an interactive
	 * sign-in.
	 */
	public void ShowLeaderboard() {

		if (isSignedIn()) {
			try {
				mLeaderboardsClient.getAllLeaderboardsIntent()
						.addOnSuccessListener(new OnSuccessListener<Intent>() {
							@Override
							public void onSuccess(Intent intent) {
								startActivityForResult(intent, REQUEST_LEADERBOARD);
							}
						});
			} catch (Exception e) {
			}
		} else {
			GooglePlusLogIn();
		}
	}

	/**
	 * Opens the achievements screen when signed in, and otherwise starts an interactive sign-in.
	 */
	public void ShowAchievements() {

		if (isSignedIn()) {
			try {
				mAchievementsClient.getAchievementsIntent()
						.addOnSuccessListener(new OnSuccessListener<Intent>() {
							@Override
							public void onSuccess(Intent intent) {
								startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
							}
						});
			} catch (Exception e) {
			}
		} else {
			GooglePlusLogIn();
		}
	}




	/**
	 * Step 1: Waits for the SnapshotOpenCoordinated to signal that it can operate.
	 *
	 * @return SnapshotData from the given metadata.
	 */
	private Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(final SnapshotMetadata metadata) {
		// Metadata is used only when it has a unique name. The open waits for any earlier
		// operation on "Snapshot-0" to close, so a save and a load never hold that snapshot at the
		// same time. Opening by name passes true, which creates the snapshot if it does not exist.
		final boolean useMetadata = metadata != null && metadata.getUniqueName() != null;

		if (useMetadata) {
			Log.i(TAG, "Opening snapshot using metadata: " + metadata);
		} else {
			Log.i(TAG, "Opening snapshot using currentSaveName: " + currentSaveName);
		}
		return SnapshotCoordinator.getInstance()
				.waitForClosed("Snapshot-0")
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {

					}
				})
				.continueWithTask(
						new Continuation<com.google.android.gms.common.api.Result, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
							@Override
							public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<com.google.android.gms.common.api.Result> task) throws Exception {
								return ((useMetadata) ?
										SnapshotCoordinator
												.getInstance().open(mSnapshotsClient, metadata)
										: SnapshotCoordinator
												.getInstance()
												.open(mSnapshotsClient, "Snapshot-0", true))
										.addOnFailureListener(new OnFailureListener() {
											@Override
											public void onFailure(Exception e) {

											}
										});
							}
						});
	}

	/**
	 * Replaces the snapshot content with mSaveData encoded in the platform default charset, stamps
	 * the description with the current time, then commits and closes through the coordinator.
	 */
	private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot) {
		// Set the data payload for the snapshot.
		snapshot.getSnapshotContents().writeBytes(mSaveData.getBytes());

		// Create the change operation.
		SnapshotMetadataChange change =
				new SnapshotMetadataChange.Builder()
						.setDescription("Modified data at: " + Calendar.getInstance().getTime())
						.build();

		return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot, change);
	}

	/**
	 * Opens, writes and commits. A conflict makes processOpenDataOrConflict return null after
	 * starting the selection screen under RC_SAVE_SNAPSHOT, and the save then continues from
	 * onActivityResult. Success and failure are both reported with localised toasts.
	 */
	void saveSnapshot(final SnapshotMetadata loadedMetadata) {
		waitForClosedAndOpen(loadedMetadata)
				.addOnCompleteListener(
						new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
							@Override
							public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
								try {


									// Snapshots must be committed to after obtained from the open operation.
									SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();

									Snapshot snapshot =
											processOpenDataOrConflict(RC_SAVE_SNAPSHOT, result, 0);
									if (snapshot == null) {
										// No snapshot was opened.
										return;
									}

									// Snapshot was fetched, write data and commit the snapshot.
									Log.d(TAG, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());
									writeSnapshot(snapshot)
											.addOnCompleteListener(
													new OnCompleteListener<SnapshotMetadata>() {
														@Override
														public void onComplete(
																Task<SnapshotMetadata> task) {
															if (task.isSuccessful()) {
																Log.i(TAG, "Snapshot saved!");
																Toast.makeText(AppActivity.this, getStringFromKey("cloud_save_done","cloud_save_done"), Toast.LENGTH_LONG).show();
															} else {
																Toast.makeText(AppActivity.this, getStringFromKey("cloud_save_fail","cloud_save_fail"), Toast.LENGTH_LONG).show();
															}
														}
													});
								} catch (Exception e) {
									Toast.makeText(AppActivity.this, getStringFromKey("cloud_save_fail","cloud_save_fail"), Toast.LENGTH_LONG).show();
								}
							}
						});
	}

	/**
	 * Increments the retry count it was given and returns the data when there is no conflict. On a
	 * conflict it does not choose a version itself: it passes both snapshots to the selection
	 * screen and returns null.
	 */
	Snapshot processOpenDataOrConflict(int requestCode,SnapshotsClient.DataOrConflict<Snapshot> result,
			int retryCount) {
		retryCount++;
		if (!result.isConflict()) {
			// There was no conflict, return the snapshot.
			return result.getData();
		}

		Log.i(TAG, "Open resulted in a conflict!");
		SnapshotsClient.SnapshotConflict conflict = result.getConflict();
		final Snapshot snapshot = conflict.getSnapshot();
		final Snapshot conflictSnapshot = conflict.getConflictingSnapshot();
		final ArrayList<Snapshot> snapshots = new ArrayList<>(2);
		snapshots.add(snapshot);
		snapshots.add(conflictSnapshot);
		selectSnapshotItem(requestCode,snapshots, conflict.getConflictId(), retryCount);

		return null;
	}
	/**
	 * Starts SelectSnapshotActivity so the user can pick one of the conflicting snapshots.
	 */
	private void selectSnapshotItem(int requestCode,ArrayList<Snapshot> snapshotlist,String conflictid,int retrycount) {
		// freeze() makes Parcelable copies of the metadata, so they can travel in the intent and
		// stay valid after the snapshots close.
		ArrayList<SnapshotMetadata> metadatalist = new ArrayList<SnapshotMetadata>(snapshotlist.size());
		for (Snapshot snapshot: snapshotlist) {
			metadatalist.add(snapshot.getMetadata().freeze());
		}

		Intent intent = new Intent(this, SelectSnapshotActivity.class);
		intent.putParcelableArrayListExtra("snapshotmetaList",metadatalist);
		intent.putExtra("conflictId",conflictid);
		intent.putExtra("retrycount",retrycount);
		Log.d(TAG, "Starting activity to select snapshot");
		startActivityForResult(intent, requestCode);

	}
	/**
	 * Without a conflictId in the intent, onActivityResult loads or saves the chosen metadata
	 * directly instead of resolving a conflict.
	 */
	private void selectSnapshotItem(int requestCode,ArrayList<SnapshotMetadata> metadatalist) {

		ArrayList<SnapshotMetadata> mutablemetalist = new ArrayList<SnapshotMetadata>(metadatalist.size());
		for (SnapshotMetadata m: metadatalist) {
			mutablemetalist.add(m.freeze());
		}

		Intent intent = new Intent(this, SelectSnapshotActivity.class);
		intent.putParcelableArrayListExtra("snapshotmetaList",mutablemetalist);
		startActivityForResult(intent, requestCode);

	}

	/**
	 * Generates a new snapshot name.
	 *
	 * @param index Number appended to the snapshot name.
	 * @return new snapshot name.
	 */
	private String makeSnapshotName(int index) {
		// An index of 0 gives "Snapshot-0", the same name waitForClosedAndOpen opens.
		return "Snapshot-" + index;
	}



	String mSaveData = "";
	/**
	 * Stores the data before showing the dialog, so YES writes exactly what was passed in.
	 * superPause pauses the engine while the dialog is up, and NO resumes it. When nobody is
	 * signed in it starts the sign-in instead.
	 */
	public void SaveDataForCloud(String save_data) {
		mSaveData = save_data;
		runOnUiThread(new Runnable() {
			public void run() {
				if(isSignedIn()){
					superPause();
					AlertDialog.Builder builder2 = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					builder2.setTitle(getStringFromKey("notify","notify"));
					builder2.setMessage(getStringFromKey("cloud_guide","cloud_guide"))
							.setCancelable(false)
							.setPositiveButton(getStringFromKey("yes","YES"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									saveSnapshot(null);
								}
							}
							)
							.setNegativeButton(getStringFromKey("no","NO"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									superResume();
								}
							});
					builder2.create().show();
				}
				else{GooglePlusLogIn();}
			}
		});
	}

	/**
	 * The progress dialog is created when needed and nulled after it is dismissed, so every load
	 * gets a new one. DONE_LOAD_CLOUD_DATA is set on success, on a conflict and on failure alike,
	 * so polling always ends; only readSavedGame sets the success flag.
	 */
	void loadFromSnapshot(final SnapshotMetadata loadedMetadata) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new ProgressDialog(this);
			mLoadingDialog.setMessage("Loading Saved Game");
		}
		mLoadingDialog.show();
		// Get the snapshot name.
		waitForClosedAndOpen(loadedMetadata)
				.addOnSuccessListener(
						new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
							@Override
							public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
								Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, result, 0);

								if (snapshot == null) {
									Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
									Toast.makeText(AppActivity.this, getStringFromKey("cloud_load_fail","cloud_load_fail"), Toast.LENGTH_LONG).show();
								} else {

									try {
										readSavedGame(snapshot);
										Log.i(TAG, "Snapshot loaded.");
									} catch (IOException e) {
										Toast.makeText(AppActivity.this, getStringFromKey("cloud_load_fail","cloud_load_fail"), Toast.LENGTH_LONG).show();
										Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
									}
								}

								SnapshotCoordinator
										.getInstance()
										.discardAndClose(mSnapshotsClient, snapshot)
										.addOnFailureListener(new OnFailureListener() {
											@Override
											public void onFailure(Exception e) {

											}
										});

								if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
									mLoadingDialog.dismiss();
									mLoadingDialog = null;
								}
								DONE_LOAD_CLOUD_DATA = true;
							}

						})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Toast.makeText(AppActivity.this, getStringFromKey("cloud_load_fail","cloud_load_fail"), Toast.LENGTH_LONG).show();
						if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
							mLoadingDialog.dismiss();
							mLoadingDialog = null;
						}
						DONE_LOAD_CLOUD_DATA = true;
					}
				});
	}

	String Cloud_Data="nothing_data";
	boolean DONE_LOAD_CLOUD_DATA=false;
	boolean SUCCESS_LOAD_CLOUD_DATA=false;
	/**
	 * The success toast is shown before the read, and the bytes are decoded with the platform
	 * default charset.
	 */
	private void readSavedGame(Snapshot snapshot) throws IOException {
		Toast.makeText(AppActivity.this, getStringFromKey("cloud_load_done","cloud_load_done"), Toast.LENGTH_LONG).show();
		Cloud_Data = new String(snapshot.getSnapshotContents().readFully());
		SUCCESS_LOAD_CLOUD_DATA=true;


	}
	/**
	 * YES resets the three result fields before loading, so a poll cannot report data from an
	 * earlier load.
	 */
	public void LoadDataForCloud() {
		runOnUiThread(new Runnable() {
			public void run() {
				if(isSignedIn()){
					superPause();
					AlertDialog.Builder builder2 = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					builder2.setTitle(getStringFromKey("notify","notify"));
					builder2.setMessage(getStringFromKey("cloud_load_guide","cloud_load_guide"))
							.setCancelable(false)
							.setPositiveButton(getStringFromKey("yes","YES"), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									SUCCESS_LOAD_CLOUD_DATA=false;
								DONE_LOAD_CLOUD_DATA=false;
								Cloud_Data="nothing_data";
									loadFromSnapshot(null);
								}
							})
					.setNegativeButton(getStringFromKey("no","NO"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							superResume();
						}
					});
					builder2.create().show();
				}
				else{
					GooglePlusLogIn();
				}
			}
		});
	}


	/**
	 * Read-once: it returns "1" a single time after a load attempt ends, then resets.
	 */
	public String CheckLoadDataForCloud() {
		String result = "0";
		if(DONE_LOAD_CLOUD_DATA)
		{
			result = "1";
			DONE_LOAD_CLOUD_DATA=false;
		}
		else
		{
			result = "0";
		}
		return result;
	}
	/**
	 * Does not reset anything, so the same data keeps being returned until LoadDataForCloud clears
	 * it.
	 */
	public String LoadDataSuccess() {


		String result = "nothing_data";
		if(SUCCESS_LOAD_CLOUD_DATA)
		{
			result = Cloud_Data;
		}
		else
		{
			result = "nothing_data";
		}
		return result;
	}








	/**
	 * Reopens the chosen snapshot and resolves the conflict with its data. A new conflict starts
	 * the selection screen again through processOpenDataOrConflict. On success it builds a result
	 * intent without "conflictId" and calls onActivityResult directly, so the save or load
	 * continues as if the user had just picked that snapshot.
	 */
	private Task<SnapshotsClient.DataOrConflict<Snapshot>> resolveSnapshotConflict(int requestCode,String conflictId,int retryCount,SnapshotMetadata metadata) {
		Log.i(TAG, "Resolving conflict retry count = " + retryCount + " conflictid = " + conflictId);

		return waitForClosedAndOpen(metadata).continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
			@Override
			public Task<SnapshotsClient.DataOrConflict<Snapshot>> then(Task<SnapshotsClient.DataOrConflict<Snapshot>> dataOrConflictTask) throws Exception {
				return SnapshotCoordinator.getInstance().resolveConflict(mSnapshotsClient, conflictId, dataOrConflictTask.getResult().getData()).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
					@Override
					public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
						if (!task.isSuccessful()) {
							return;
						}
						Snapshot snapshot = processOpenDataOrConflict(requestCode, task.getResult(), retryCount);
						Log.d(TAG, "resolved snapshot conflict - snapshot is " + snapshot);
						if (snapshot != null) {
							// we resolved the conflict.

							Intent resolvedIntent = new Intent("");

							resolvedIntent.putExtra("snapshotmeta",snapshot.getMetadata().freeze());
							onActivityResult(requestCode, Activity.RESULT_OK, resolvedIntent);
						}
					}
				});
			}
		});
	}

	/**
	 * Calls the parent lifecycle methods directly, which skips this class's overrides: ad views
	 * are not paused, and no silent sign-in starts on resume.
	 */
	void superPause()
	{
		super.onPause();
	}
	void superResume()
	{
		super.onResume();
	}


	/**
	 * Returns the instance stored by onCreate, or null before that.
	 */
	public static Object Get_Activity() {
		return activity;
	}

	/**
	 * Only GOOGLE_PLAY builds handle sign-in and snapshot codes; super is called on every path so
	 * the parent activity still receives each result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (BINARYTYPE.value() == BINARY_TYPE.GOOGLE_PLAY.value())
		{
			if (requestCode == RC_SIGN_IN) {
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
				try {
					GoogleSignInAccount account = task.getResult(ApiException.class);
					onConnected(account);
				} catch (ApiException apiException) {
					onDisconnected();
				}
			} else if (requestCode == RC_LIST_SAVED_GAMES) {
				// From the saved-games list, either the chosen metadata is loaded, or a new save
				// named "snapshotTemp-" plus the current epoch milliseconds is written.
				if (intent != null) {
					if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
						// Load a snapshot.
						SnapshotMetadata snapshotMetadata =
								intent.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
						currentSaveName = snapshotMetadata.getUniqueName();
						// Load the game data from the Snapshot
						loadFromSnapshot(snapshotMetadata);
					} else if (intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
						// Create a new snapshot named with the current time
						currentSaveName = "snapshotTemp-" + Long.toString(System.currentTimeMillis());

						saveSnapshot(null);
					}
				}
			} else if (requestCode == RC_SELECT_SNAPSHOT) {
				Log.d(TAG, "Selected a snapshot!");
				if (resultCode == Activity.RESULT_OK) {
					if (intent != null && intent.hasExtra("snapshotmeta")) {
						SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");

						currentSaveName = snapshotMetadata.getUniqueName();
						Log.d(TAG, "ok - loading " + currentSaveName);

						// Load the game data from the Snapshot
						loadFromSnapshot(snapshotMetadata);
					} else {
						Log.w(TAG, "Expected snapshot metadata but found none.");
					}
				}
			} else if (requestCode == RC_LOAD_SNAPSHOT) {
				Log.d(TAG, "Loading a snapshot resultCode = " + resultCode);

				if ((resultCode == Activity.RESULT_OK) && intent != null && intent.hasExtra("snapshotmeta")) {

					String conflictid = intent.getStringExtra("conflictId");
					// A missing retry extra defaults to MAX_SNAPSHOT_RESOLVE_RETRIES.
					int retrycount = intent.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
					SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");
					if (conflictid == null) {
						loadFromSnapshot(snapshotMetadata);
					} else {
						Log.d(TAG, "resolving " + snapshotMetadata);
						resolveSnapshotConflict(requestCode, conflictid, retrycount, snapshotMetadata);
					}

				}
			} else if (requestCode == RC_SAVE_SNAPSHOT) {
				if ((resultCode == Activity.RESULT_OK) && intent != null && intent.hasExtra("snapshotmeta")) {
					String conflictid = intent.getStringExtra("conflictId");
					int retrycount = intent.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
					SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("snapshotmeta");
					if (conflictid == null) {
						saveSnapshot(snapshotMetadata);
					} else {
						Log.d(TAG, "resolving " + snapshotMetadata);
						resolveSnapshotConflict(requestCode, conflictid, retrycount, snapshotMetadata);
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Pauses both AdMob views before the parent pauses the engine.
	 */
	@Override
	protected void onPause() {
		if(adView_Middle!=null) {
			adView_Middle.pause();
		}
		if(adViewBanner!=null) {
			adViewBanner.pause();
		}
		super.onPause();
	}

	/**
	 * Resumes both ad views, then starts a silent sign-in on every resume so the Play Games
	 * clients follow the current account.
	 */
	@Override
	protected void onResume() {
		if(adView_Middle!=null) {
			adView_Middle.resume();
		}
		if(adViewBanner!=null) {
			adViewBanner.resume();
		}
		super.onResume();
		signInSilently();
	}

	/**
	 * Destroys every ad view and Facebook ad that exists and removes the last shared image before
	 * the parent tears down.
	 */
	@Override
	protected void onDestroy() {
		if(adView_Middle!=null) {
			adView_Middle.destroy();
		}
		if(adViewBanner!=null) {
			adViewBanner.destroy();
		}
		if(interstitialFbAd!=null){
			interstitialFbAd.destroy();
		}
		if(rewardedVideoFbAd!=null){
			rewardedVideoFbAd.destroy();
			rewardedVideoFbAd=null;
		}
		deletePrevImage();
		super.onDestroy();
		if (BINARYTYPE.value() == BINARY_TYPE.CURTURELAND.value()) {
		}
		else if(BINARYTYPE.value()==BINARY_TYPE.ONE_STORE.value()) {
		}
	}

	/**
	 * CURTURELAND builds ignore the back key; the other builds keep the default behaviour.
	 */
	@Override
	public void onBackPressed() {
		if(BINARYTYPE.value()!=BINARY_TYPE.CURTURELAND.value()) {
			super.onBackPressed();
		}
	}

	/**
	 * getIdentifier returns 0 for an unknown key, and getString(0) then throws; the exception is
	 * caught and the default is returned.
	 */
	public String getStringFromKey(String keyname,String def){
		String ret =def;
		try {
			int resId = getResources().getIdentifier(keyname, "string", getPackageName());
			ret = getResources().getString(resId);
		}catch(Exception e){

		}
		return ret;
	}
	/**
	 * Uses the first configured locale on API 24 and later, and the single legacy locale before
	 * that, returning its language code such as "en".
	 */
	public String GetPreferredLanguage() {
		Locale systemLocale = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			systemLocale =  getResources().getConfiguration().getLocales().get(0);
		else
			systemLocale = getResources().getConfiguration().locale;
		return systemLocale.getLanguage();
	}
	/**
	 * Returns the three-letter ISO country, for example "USA" for "US"; Locale throws
	 * MissingResourceException when no three-letter code exists.
	 */
	public String GetPreferredLanguageDteail() {
		Locale systemLocale = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			systemLocale =  getResources().getConfiguration().getLocales().get(0);
		else
			systemLocale = getResources().getConfiguration().locale;
		return systemLocale.getISO3Country();
	}
	/**
	 * Two-letter country of the primary locale, chosen the same way as in GetPreferredLanguage.
	 */
	public String GetISOCountry() {
		Locale systemLocale = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			systemLocale =  getResources().getConfiguration().getLocales().get(0);
		else
			systemLocale = getResources().getConfiguration().locale;
		return systemLocale.getCountry();
	}
	/**
	 * Parsing to int drops leading zeros, so March 5 gives "0305" and then "305".
	 */
	public String getDayMMdd() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MMdd");
		return String.valueOf(Integer.parseInt(sdf.format(date)));
	}
	/**
	 * Same leading-zero rule as getDayMMdd: 09:07 gives "907" and 00:05 gives "5".
	 */
	public String getTimeHHMM() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		return String.valueOf(Integer.parseInt(sdf.format(date)));
	}
	public void OpenURL(String str ) {
		runOnUiThread(new Runnable() {
			public void run() {
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
				startActivity(in);
			}
		});
	}
	/**
	 * Seconds until the next 18:00 local time. At 17:30 the target is today and the result is
	 * 1800; at 19:00 the date is moved forward a day first, giving 82800. Calendar.add rolls
	 * months and years over correctly.
	 */
	public String GetEventSec( ) {
		Calendar calendar = Calendar.getInstance();
		System.out.println("TIMETEST "+calendar.getTime().getTime()+"  "+calendar.get(Calendar.YEAR)+" "+calendar.get(Calendar.HOUR_OF_DAY)+" "+calendar.get(Calendar.MINUTE));
		Calendar calendar2 = Calendar.getInstance();
		if(calendar.get(Calendar.HOUR_OF_DAY)>=18) {
			calendar.add(Calendar.DATE, 1);
		}
		calendar2.set(calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),18,0,0);

		String seccond = String.format("%d",calendar2.getTime().getTime()/1000);
		String now_sec_str = String.format("%d",Calendar.getInstance().getTime().getTime()/1000);

		long now_sec_long = Long.parseLong(now_sec_str);
		int now_sec = (int)(Long.parseLong(seccond)-now_sec_long);
		System.out.println("PUSH_SEC:"+now_sec);
		return String.valueOf(now_sec);
	}

	/**
	 * Builds and launches the share chooser on the UI thread.
	 */
	public void ShareSNS(String str,String path){
		runOnUiThread(new Runnable() {
			public void run() {
				shareIntent(str, path);
			}
		});
	}

	/**
	 * Deletes the previous temporary image before a new one may be added; an empty path shares
	 * text only.
	 */
	private Intent shareIntent(String text, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");//intent type pass here
		intent.putExtra(Intent.EXTRA_SUBJECT, getStringFromKey("app_name","Fablewood Games"));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		deletePrevImage();
		if (!"".equals(path)) {
			addImageIntent(intent, path);
		}
		startActivity(Intent.createChooser(intent, ""));//intent text pass here
		return intent;
	}

	private String tempImagePath ="";
	/**
	 * Tries both a file delete and a content-resolver delete, because tempImagePath holds the
	 * string returned by MediaStore; any failure is ignored.
	 */
	private void deletePrevImage() {
		if(!"".equals(tempImagePath)) {
			try {
				File file = new File(tempImagePath);
				if (file.exists()) {
					file.delete();
				}
				getContentResolver().delete(Uri.parse(tempImagePath), null, null);
			}catch(Exception e){
			}
		}
	}

	/**
	 * Decodes the image file and inserts the bitmap into the MediaStore image collection titled
	 * "ScreenShot". The returned URI is kept in tempImagePath for later deletion and attached as
	 * the share stream. Missing files are skipped silently.
	 */
	private void addImageIntent(Intent intent, String imgPath) {
		File imgFile = new File(imgPath);
		if(imgFile.exists()) {
			try {
				Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				tempImagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "ScreenShot", null);
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(tempImagePath));
			}catch(Exception e){
			}
		}
	}

	/**
	 * Same package check as isPackageExisted: "1" when installed, "0" otherwise.
	 */
	public String isAppExisted(String targetPackage){
		PackageManager pm=getPackageManager();
		try {
			pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return "0";
		}
		return "1";
	}




	private ProgressDialog mProgressDialog;




	/**
	 * Reuses a single indeterminate dialog; when it is already showing it is dismissed and shown
	 * again.
	 */
	public void showLoading() {
		runOnUiThread(new Runnable() {
			public void run() {
				if(loadingDialog!=null){
					if(loadingDialog.isShowing()){
						loadingDialog.dismiss();
					}
					loadingDialog.show();
				}
				else{
					loadingDialog = new ProgressDialog(context);
					/* Progress Bar */
					loadingDialog.setIndeterminate(true);

					loadingDialog.setMessage("Waiting..");
					loadingDialog.show();
				}
			}
		});
	}
	/**
	 * Dismisses the shared loading dialog if it exists and is showing.
	 */
	public void hideLoading() {
		runOnUiThread(new Runnable() {
			public void run() {
				if(loadingDialog!=null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	public void ShowNoti() {
		runOnUiThread(new Runnable() {

			public void run() {

			}
		});
	}
	/**
	 * Encrypts with AES256Cipher using the key held in this method; any failure returns an empty
	 * string after printing the stack trace.
	 */
	public String Encode_data(String str) {
		String result="";
		String aes_key = "PLACEHOLDER_AES256_KEY_32_BYTES!";
		try {
			result = AES256Cipher.AES_Encode(str, aes_key);
		} catch (Exception e) {
			result="";
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Reverses Encode_data with the same key; input that cannot be decrypted returns an empty
	 * string.
	 */
	public String Decode_data(String str) {
		String result="";
		String aes_key = "PLACEHOLDER_AES256_KEY_32_BYTES!";
		try {
			result = AES256Cipher.AES_Decode(str, aes_key);
		} catch (Exception e) {
			result="";
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Finishes the activity, then a timer thread calls System.exit(0) 2000 ms later, which ends
	 * the whole process.
	 */
	public void GoFinishClose() {
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(!back_btn_show)
				{
					back_btn_show=true;

					setResult(RESULT_OK);
					finish();
					back_btn_show=false;
					mFinishTimerTask = new TimerTask() {

						@Override
						public void run() {

							System.exit(0);



						}
					};

					mFinishTimer = new Timer();
					mFinishTimer.schedule(mFinishTimerTask, 2000);



				}
			}
		});

	}
	/**
	 * Parses the delay with Integer.valueOf, so text that is not a number throws to the caller.
	 * The fixed request code 1 means each new push replaces the one still pending.
	 */
	public void localpush(String sec,String textmsg){
		showLocalNotification(textmsg,Integer.valueOf(sec),1);
	}
	public void RemoveLocalPush(){

		cancelLocalNotification(1);
	}
	/**
	 * Schedules an RTC_WAKEUP alarm the given number of seconds from now; every exception,
	 * including a static_context not yet set, is swallowed.
	 */
	public static void showLocalNotification(String message, int seconds, int requestCode) {
		try {

			PendingIntent pi = getPendingIntent(message, requestCode);
			final Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.SECOND, seconds);
			AlarmManager am = (AlarmManager) static_context.getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
		}catch(Exception e){

		}
	}

	/**
	 * Passing a null message still cancels the alarm, because intent extras are not part of
	 * PendingIntent matching.
	 */
	public static void cancelLocalNotification(int requestCode) {
		try {
			PendingIntent pi = getPendingIntent(null, requestCode);

			AlarmManager am = (AlarmManager) static_context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pi);
		}catch(Exception e){

		}
	}

	/**
	 * getBroadcast always uses request code 0, and requestCode only goes into the extras, so every
	 * notification shares one PendingIntent, which FLAG_UPDATE_CURRENT refreshes with the latest
	 * extras.
	 */
	private static PendingIntent getPendingIntent(String message, int requestCode) {
		Intent intent = new Intent(static_context.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id", requestCode);
		intent.putExtra("message", message);
		return PendingIntent.getBroadcast(static_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	/**
	 * Creates the indeterminate dialog once and updates its caption on every call.
	 */
	private void showProgressDialog(String caption) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
		}

		mProgressDialog.setMessage(caption);
		mProgressDialog.show();
	}

	private void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	public void InitVideoAd(){

	}
	public void LogEvent(String eventName,String eventValue){

	}

	private void AdColonyInit(){

	}
}
