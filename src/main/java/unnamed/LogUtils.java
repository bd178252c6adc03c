/*
 * Sends messages and the user id to Firebase Crashlytics with a local debug copy, skipping empty
 * messages. Exceptions are recorded locally, in Crashlytics and, when a preference allows, in New
 * Relic.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.NewRelic;

import in.ludo.supreme.utils.PreferenceManagerApp;

public class LogUtils {

    public static void log(String message) {
        if(TextUtils.isEmpty(message)) return;
        FirebaseCrashlytics.getInstance().log(message);
        AppLogger2.debug("LUDO_LOGS", message);
    }

    /**
     * Debug trace: goes to the local log only, not to the crash reporter.
     */
    public static void logDebug(String message) {
        if(TextUtils.isEmpty(message)) return;
        AppLogger2.debug("LUDO_LOGS", message);
    }

    /**
     * Calls setUserId without checking the id. The confirmation message is never empty, so log
     * always forwards it.
     */
    public static void mapUserId(String str) {
        FirebaseCrashlytics.getInstance().setUserId(str);
        log("User Id Mapped ---> " + str);
    }

    public static void logException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        AppLogger2.error("LUDO_LOGS", e.getMessage(), e);
        if(PreferenceManagerApp.isNewRelicEnabled()) {
            NewRelic.recordHandledException(e);
        }
    }
}
