// Stand-in: the Facebook SDK's AppEventsLoggerImpl (renamed; the SDK is not served here), members called by unnamed/AnalyticsLogger.java only; analytics is a plain stand-in that records nothing.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

public class AnalyticsCore {
    public static String deviceId;
    public static String userId;

    public final String applicationId;

    public AnalyticsCore(Context context, String applicationId, AccessToken accessToken) {
        this.applicationId = applicationId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void flush() {
    }

    public static void setUserIdentifier(Context context, String id) {
        userId = id;
    }

    public static AnalyticsLogger.FlushBehavior getFlushBehavior() {
        return AnalyticsLogger.FlushBehavior.AUTO;
    }

    public static String getAnonymousId(Context context) {
        return "XZ" + java.util.UUID.randomUUID();
    }

    public static void initialize(Application application, String applicationId) {
    }

    public void flushEvents() {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
