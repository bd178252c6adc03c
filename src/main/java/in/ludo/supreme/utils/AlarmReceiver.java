/*
 * Posts a fixed reminder that a registered tournament is starting when its broadcast arrives.
 * Tapping it opens Activity_splash with type 1 and the ltid extra copied from the broadcast.
 */
package in.ludo.supreme.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.ludo.supreme.Activity_splash;

import androidx.core.app.NotificationCompat;
import unnamed.PushNotificationManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationManager pushNotificationManager = new PushNotificationManager(context);
        NotificationCompat.Builder builder = pushNotificationManager.createBuilder("Tournament you registered for is about to start", "Don't miss it. Get on the app now");
        Intent notificationIntent = new Intent(context, Activity_splash.class);
        notificationIntent.putExtra("type", 1);
        notificationIntent.putExtra("ltid", intent.getStringExtra("ltid"));
        // Request code 0 with FLAG_UPDATE_CURRENT means a later alarm's ltid overwrites the extras
        // of a matching pending intent still held, including one behind an earlier notification.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(notificationPendingIntent);


        Notification notification = builder.build();
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
        // Id 617 matches the push notifications posted in MyFirebaseMessagingService.
        pushNotificationManager.getNotificationManager().notify(617, notification);
    }
}
