/*
 * Turns a delivered broadcast into a posted notification. The intent's id and message extras
 * become the notification's id and text, the app name becomes its title, and a pending intent that
 * opens AppActivity becomes its tap action. On Android O and later it first registers the channel
 * the notification is posted to.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyrotro.firstfantasy1.R;

/**
 * Posts the local notification that AppActivity.localpush scheduled: the "message" extra under the
 * "notification_id" extra; a tap opens the game.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "local_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives id 0. The same id is both the pending intent's request code and
		// the notify id, so a later notification with that id replaces the earlier one, and
		// FLAG_UPDATE_CURRENT updates the existing pending intent instead of adding one.
		int notificationId = intent.getIntExtra("notification_id", 0);
		String title = context.getString(R.string.app_name);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
				new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// Channels exist only from Android O. Creating a channel whose id already exists does not
		// add a second one, so this can run on every delivery.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL_ID);
		}
		notificationManager.notify(notificationId, builder.build());
	}
}
