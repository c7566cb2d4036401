/*
 * Launches whatever activity the manifest marks as launcher, as the home screen would, and prints
 * how the running game answers the engine's first calls; nothing is asserted, so it fails only
 * when a step throws.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as Android's launcher does, from the manifest's launcher activity, under Robolectric, and prints
 * what the started activity shows and answers to the engine's first calls. Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void startGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A manifest with no launcher activity leaves launch null and fails here, and a named
		// class that is missing or is not an Activity throws from forName or asSubclass.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
		// The game comes from the static Get_Activity, not from the controller, and the cast
		// throws if that is not an AppActivity.
		AppActivity game = (AppActivity) AppActivity.Get_Activity();
		ViewGroup content = game.findViewById(android.R.id.content);
		System.out.println("launcher activity: " + launcher.getName() + " (" + controller.getIntent().getAction() + ")");
		System.out.println("title:             " + game.getStringFromKey("app_name", ""));
		// The engine view must be the first child of the content frame's first child; any other
		// layout throws here.
		System.out.println("engine view:       " + ((ViewGroup) content.getChildAt(0)).getChildAt(0).getClass().getName());
		System.out.println("version:           " + AppActivity.getAppVersion(game));
		System.out.println("language, country: " + game.GetPreferredLanguage() + ", " + game.GetISOCountry());
		System.out.println("ads allowed:       " + game.getSharedPreferences("MYGAME", 0).getBoolean("DATA_OK", false));
		System.out.println("video ad ready:    " + game.isViedeoAd());
		System.out.println("store info:        " + game.IAP_STORE_INFO());
		System.out.println("signed in:         " + game.isSignInPlus());
		System.out.println("today, now:        " + game.getDayMMdd() + ", " + game.getTimeHHMM());
	}
}
