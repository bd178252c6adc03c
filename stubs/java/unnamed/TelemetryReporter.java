// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzcri;

public class TelemetryReporter {
    public static Clock getClock(TelemetryReporter p0) { return null; }
    public static boolean isLoggingEnabled(TelemetryReporter p0) { return false; }
    public static EventLogger getEventLogger(TelemetryReporter p0) { return null; }

    public static class EventLogger {
        public void report(AdEventReporter p0, AdRequestInfo p1, int p2, zzcri p3, long p4) {}
    }
    public static void recordLatency(TelemetryReporter p0, String p1, int p2, long p3, Object p4) {}
}
