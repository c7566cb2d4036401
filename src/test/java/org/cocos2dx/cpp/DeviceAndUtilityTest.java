/*
 * Checks AppActivity's device-level helpers, one area per test. The areas are local notifications
 * through AlarmManager and LocalNotificationReceiver, the save-data cipher, date and time strings,
 * sharing and URLs, locale and package info, the loading dialog, closing, and user-id storage.
 * Each test starts its own activity and reads results through Robolectric shadows of system
 * services and started intents.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrotro.firstfantasy1.BuildConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.Timer;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class DeviceAndUtilityTest extends ActivityTestBase {
	@Test
	public void localPushIsScheduledPostedAndRemoved() throws Exception {
		start();
		activity.localpush("60", "Come back!");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// A 60-second delay should fire about 60000 ms from now; the 2000 ms tolerance covers time
		// spent between the call and this check.
		assertEquals(System.currentTimeMillis() + 60000, alarm.getTriggerAtMs(), 2000);
		// Looks up the receiver in the manifest, and throws if LocalNotificationReceiver is not
		// declared there.
		activity.getPackageManager().getReceiverInfo(new ComponentName(activity, LocalNotificationReceiver.class), 0);
		// The alarm's saved intent is delivered by hand, as the alarm would deliver it; the
		// notification is then read back under id 1.
		new LocalNotificationReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
		Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("Come back!", shadowOf(notification).getContentText());
		assertEquals("Fablewood Games", shadowOf(notification).getContentTitle());
		assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		activity.RemoveLocalPush();
		// Removing the push cancels the alarm, so nothing is left scheduled.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void saveDataRoundTripsThroughTheCipherAndBadInputIsEmpty() {
		start();
		// Mixing ASCII and Hangul checks that multi-byte UTF-8 text survives the round trip.
		String encoded = activity.Encode_data("gold=100;이름=기사");
		assertNotEquals("gold=100;이름=기사", encoded);
		assertEquals("gold=100;이름=기사", activity.Decode_data(encoded));
		// Text that is not a cipher, and a cipher with its first two Base64 characters cut off,
		// both decode to an empty string instead of throwing.
		assertEquals("", activity.Decode_data("not a cipher"));
		assertEquals("", activity.Decode_data(activity.Encode_data("x").substring(2)));
	}

	@Test
	public void timeAnswersDateClockAndSecondsToSixPm() {
		start();
		// Parsing through Integer drops leading zeros, so a date such as 0305 is expected as 305.
		assertEquals(String.valueOf(Integer.parseInt(new SimpleDateFormat("MMdd").format(new Date()))), activity.getDayMMdd());
		assertEquals(String.valueOf(Integer.parseInt(new SimpleDateFormat("HHmm").format(new Date()))), activity.getTimeHHMM());
		TimeZone zone = TimeZone.getDefault();
		try {
			for (int localHour : new int[] {9, 21}) {
				// Picks a whole-hour GMT offset between -12 and 11 that makes the local hour equal
				// localHour. Example: at 14:00 UTC with localHour 9, (9 - 14 + 12) mod 24 = 7, and
				// 7 - 12 = -5, so GMT-5 reads 09:00.
				int offset = Math.floorMod(localHour - ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour() + 12, 24) - 12;
				TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
				ZonedDateTime now = ZonedDateTime.now();
				// Six pm today, or tomorrow when the local hour is already 18 or later. Hour 9
				// covers the same-day case and hour 21 the next-day case.
				ZonedDateTime sixPm = now.withHour(18).withMinute(0).withSecond(0).plusDays(now.getHour() >= 18 ? 1 : 0);
				assertEquals(Duration.between(now, sixPm).getSeconds(), Long.parseLong(activity.GetEventSec()), 2);
			}
		} finally {
			// Restores the default zone so the change does not leak into other tests.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void shareSendsTheTextAndTheImageWhenThePathNamesAFile() throws Exception {
		start();
		activity.ShareSNS("Play with me", "");
		// The started intent is a chooser, and the send intent it offers sits in its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Fablewood Games", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
		File image = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// Writes a small real PNG so that the path names a file that exists.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		activity.ShareSNS("Play with me", image.getPath());
		send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
		activity.OpenURL("https://example.com/game");
		assertEquals(Uri.parse("https://example.com/game"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void deviceAndAppInfoFollowTheLocaleAndTheManifest() {
		start();
		assertEquals("ko", activity.GetPreferredLanguage());
		assertEquals("KOR", activity.GetPreferredLanguageDteail());
		assertEquals("KR", activity.GetISOCountry());
		assertEquals(BuildConfig.VERSION_NAME, AppActivity.getAppVersion(activity));
		// The app's own package counts as installed; an unknown package does not.
		assertEquals("1", activity.isAppExisted(activity.getPackageName()));
		assertEquals("0", activity.isPackageExisted("com.example.absent"));
		assertEquals("Loaded from the cloud.", activity.getStringFromKey("cloud_load_done", "cloud_load_done"));
		assertEquals("fallback", activity.getStringFromKey("absent_key", "fallback"));
	}

	@Test
	public void loadingDialogShowsAndHides() {
		start();
		activity.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		activity.hideLoading();
		assertFalse(loading.isShowing());
		activity.showLoading();
		assertTrue(loading.isShowing());
	}

	@Test
	public void closeFinishesTheGameAndBackKeyToo() throws Exception {
		start();
		activity.GoFinishClose();
		// GoFinishClose leaves a Timer in mFinishTimer; cancelling it keeps its thread from
		// outliving the test.
		this.<Timer>field("mFinishTimer").cancel();
		assertTrue(activity.isFinishing());
		start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void userIdIsStoredAndXorHelperCombinesCharacters() {
		start();
		activity.SetUserId("u-42");
		assertEquals("u-42", activity.getSharedPreferences("MYGAME", 0).getString("uid", null));
		// Each character is XORed with the key character at the same position: 'A' (65) ^ ' ' (32)
		// = 97, which is 'a', and 'B' gives 'b'. The third character, past the end of the key, is
		// not in the result.
		assertEquals("ab", AppActivity.StringXorCalculater("ABC", "  "));
	}
}
