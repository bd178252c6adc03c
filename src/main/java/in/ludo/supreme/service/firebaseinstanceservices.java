/*
 * Handles Firebase registration-token refreshes. The new token goes into the static token field
 * and into PreferenceManagerApp before any step that can fail. It is then passed to SdkInitializer
 * when FeatureFlags enables FCM, to the AnalyticsSdk client, and finally emitted over the socket
 * as FCM_TOKEN. An exception in any of those later steps is logged and skips the steps after it.
 */
package in.ludo.supreme.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONObject;

import unnamed.AnalyticsSdk;
import unnamed.EmitManager;
import unnamed.FeatureFlags;
import unnamed.AppLogger2;
import unnamed.SdkInitializer;
import unnamed.LogUtils;

public class firebaseinstanceservices extends FirebaseMessagingService {

    public static String token;

    @Override
    public void onNewToken(String s) {
        AppLogger2.log("MyFirebaseIIDService", "Refreshed token received");
        token = s;
        PreferenceManagerApp.setRegistrationId(s);
        try {
            if (FeatureFlags.INSTANCE.isFcmEnabled()) {
                SdkInitializer.setPushToken(s);
            }
            AnalyticsSdk.getInstance().getClient(this).pushFcmRegistrationId(s, true);
            AnalyticsSdk.getInstance().registerPushToken(s, this);

            JSONObject data = new JSONObject();
            data.put("fcmToken", s);

            EmitManager.sendSocketMessage(data,
                "FCM_TOKEN");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
