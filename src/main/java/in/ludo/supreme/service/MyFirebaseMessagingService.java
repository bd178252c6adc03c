/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * logs the sender and body, then showNotification picks one of three paths. A message carrying
 * wzrk_pn that CleverTap recognises is handed to CleverTap, unless a useCustomNotification key is
 * present. Any other data message is built here, with a tap intent to Activity_splash that carries
 * a serialized NotificationPayload. A message without data but with a notification block shows
 * just its title and body. Any exception is logged and ends the method.
 */
package in.ludo.supreme.service;
import com.google.gson.Gson;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.Activity_splash;

import java.util.Map;

import unnamed.AppLogger2;
import unnamed.LogUtils;
import androidx.core.app.NotificationCompat;
import unnamed.NotificationPayload;
import unnamed.PushNotificationManager;

@Instrumented
public class MyFirebaseMessagingService extends FirebaseMessagingService {


    public final void showNotification(RemoteMessage remoteMessage) {

        try {
            PushNotificationManager pushNotificationManager = new PushNotificationManager(this);
            // wzrk_pn is CleverTap's marker key; messages without it go straight to the app's own
            // handling.
            if (remoteMessage.getData().containsKey("wzrk_pn")) {
                Boolean useCustomNotification = false;

                Bundle data = new Bundle();
                // Every entry is copied into the Bundle for CleverTap. Only the presence of the
                // useCustomNotification key counts, so a value of "false" still blocks CleverTap.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    data.putString(entry.getKey(), entry.getValue());
                    if (entry.getKey().equals("useCustomNotification")) {
                        useCustomNotification = true;
                    }
                }
                // When CleverTap renders, the data is tagged notification=UsingCleverTap and the
                // method returns, so the builder below never runs.
                if (CleverTapAPI.getNotificationInfo(data).fromCleverTap && !useCustomNotification) {
                    data.putString("notification", "UsingCleverTap");
                    CleverTapAPI.createNotification(getApplicationContext(), data);
                    return;
                }
            }
            // A wzrk_pn message kept from CleverTap also falls through here and is handled as a
            // normal data message.
            if(remoteMessage.getData().size() > 0) {
                Map<String, String> data = remoteMessage.getData();
                String title = data.get("title");
                String message = data.get("body");
                // A missing or non-numeric type throws NumberFormatException, which is caught
                // below, so such a message shows nothing.
                Integer type = Integer.valueOf(data.get("type"));
                NotificationCompat.Builder builder = pushNotificationManager.createBuilder(title, message);
                Intent intent = new Intent(this, Activity_splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", type);
                NotificationPayload payload = new NotificationPayload(0);

                // Types 1 to 10 are copied into the payload, and types 1, 5, 6 and 8 also carry
                // ltid, url, ticketId and whatsAppShareCount. Any other value gives payload type
                // 0, while the raw value stays in the type extra.
                switch (type) {
                    case 1:
                        payload.type = 1;
                        payload.ltid = data.get("ltid");
                        break;
                    case 2:
                        payload.type = 2;
                        break;
                    case 3:
                        payload.type = 3;
                        break;
                    case 4:
                        payload.type = 4;
                        break;
                    case 5:
                        payload.type = 5;
                        payload.url = data.get("url");
                        break;
                    case 6:
                        payload.type = 6;
                        payload.ticketId = data.get("ticketId");
                        break;
                    case 7:
                        payload.type = 7;
                        break;
                    case 8:
                        payload.type = 8;
                        // A missing or non-numeric count throws here, and no notification is
                        // posted.
                        payload.whatsAppShareCount = Integer.parseInt(data.get("whatsAppShareCount"));
                        break;
                    case 9:
                        payload.type = 9;
                        break;
                    case 10:
                        payload.type = 10;
                        break;
                    default:
                        payload.type = 0;
                        break;
                }

                // Activity_splash receives the payload as a JSON string under the notification
                // extra.
                intent.putExtra("notification", GsonInstrumentation.toJson(new Gson(), payload));
                // Request code 0 and FLAG_ONE_SHOT: the tap intent can be sent once only.
                // FLAG_UPDATE_CURRENT puts the latest extras into any pending intent not yet used.
                PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(notificationPendingIntent);


                Notification notification = builder.build();
                // Sound, lights and vibration are added to whatever defaults the builder set.
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
                // Id 617 is the same in both notify calls here and in AlarmReceiver, so when
                // posted through the same manager a newer notification replaces an older one still
                // showing.
                pushNotificationManager.getNotificationManager().notify(617, notification);
            } else if(null != remoteMessage.getNotification()) {
                // This path sets no content intent.
                NotificationCompat.Builder builder = pushNotificationManager.createBuilder(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                Notification notification = builder.build();
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
                pushNotificationManager.getNotificationManager().notify(617, notification);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        AppLogger2.log("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Logs the body field even when it is absent, printing null.
        AppLogger2.log("MyFirebaseMsgService", "Notification Message Body: " + remoteMessage.getData().get("body"));
        showNotification(remoteMessage);
    }
}
