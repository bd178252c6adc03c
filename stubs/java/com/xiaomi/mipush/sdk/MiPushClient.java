// Stand-in for the Xiaomi push SDK client (com.xiaomi.mipush.sdk.MiPushClient): the SDK is not served here, so registration does nothing and there is no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static String getAppRegion(Context context) {
        return null;
    }
}
