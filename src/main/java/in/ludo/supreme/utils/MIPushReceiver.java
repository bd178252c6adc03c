/*
 * Receives Xiaomi push callbacks and acts only on pass-through messages; every other callback just
 * calls the base implementation. A pass-through message's content is turned into a Bundle. When
 * CleverTap recognises it as its own, it is tagged notification=UsingCleverTap and handed to
 * CleverTap to display.
 */
package in.ludo.supreme.utils;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;

import unnamed.LogUtils;
import unnamed.PushNotificationManager;

public class MIPushReceiver extends PushMessageReceiver {

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        try {
            new PushNotificationManager(context);
            // Content that fails to parse throws JSONException, which is printed and logged.
            // Messages CleverTap does not recognise are dropped without a notification.
            Bundle extras = Utils.stringToBundle(message.getContent());
            if(CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                extras.putString("notification", "UsingCleverTap");
                CleverTapAPI.createNotification(context, extras);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.logException(e);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }
}
