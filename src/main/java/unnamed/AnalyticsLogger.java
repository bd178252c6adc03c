/*
 * Thin facade over AnalyticsCore: each instance owns one core, which logs and flushes its events.
 * The static methods forward process-wide settings such as device ID, user ID, flush behavior and
 * initialization straight to AnalyticsCore's static methods.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;

public class AnalyticsLogger {

  public AnalyticsCore core;

  public AnalyticsLogger(final Context context, final String applicationId, final AccessToken accessToken) {
    core = new AnalyticsCore(context, applicationId, accessToken);
  }

  public static AnalyticsLogger createInstance(final Context context) {
    // Both the application ID and the token are passed as null to the core.
    return new AnalyticsLogger(context, null, null);
  }

  public static void setDeviceId(final String d) {
    AnalyticsCore.setDeviceId(d);
  }

  public static void flush() {
    AnalyticsCore.flush();
  }

  public static void setUserIdentifier(final Context context, final String userId) {
    AnalyticsCore.setUserIdentifier(context, userId);
  }

  public static String getSdkVersion() {
    // The only static call routed somewhere other than AnalyticsCore.
    return SdkVersionProvider.getSdkVersion();
  }

  public static FlushBehavior getFlushBehavior() {
    return AnalyticsCore.getFlushBehavior();
  }

  public static String getAnonymousId(final Context context) {
    return AnalyticsCore.getAnonymousId(context);
  }

  public static void initialize(final Application application, final String fbAppId) {
    AnalyticsCore.initialize(application, fbAppId);
  }

  public void flushEvents() {
    core.flushEvents();
  }

  public void logEvent(final String eventName, final Bundle bundle) {
    core.logEvent(eventName, bundle);
  }

  /**
   * Values returned by AnalyticsCore.getFlushBehavior through this facade.
   */
  public enum FlushBehavior {
    AUTO,
    EXPLICIT_ONLY
  }

}
