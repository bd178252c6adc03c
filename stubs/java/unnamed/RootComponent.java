// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RootComponent {
    public static AdContextModule adConfigSource(Object p0) { return null; }
    public static Object versionInfoProvider(Object p0) { return null; }
    public static Object uiExecutorProvider(Object p0) { return null; }
    public static Object clockProvider(Object p0) { return null; }
    public static Object scheduledExecutorProvider(Object p0) { return null; }
    public static Object windowManagerProvider(Object p0) { return null; }
    public static Object backgroundExecutorProvider(Object p0) { return null; }
    public static Object displayMetricsProvider(Object p0) { return null; }
    public static Object trackingUrlProvider(Object p0) { return null; }
    public static Object sessionIdProvider(Object p0) { return null; }
}
