// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class TelemetryReporter {
    public static Object getClock(TelemetryReporter p0) { return null; }
    public static boolean isLoggingEnabled(TelemetryReporter p0) { return false; }
    public static Object getEventLogger(TelemetryReporter p0) { return null; }
    public static void recordLatency(TelemetryReporter p0, String p1, int p2, long p3, Object p4) {}
}
