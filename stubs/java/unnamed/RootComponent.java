// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RootComponent {
    public static AdContextModule adConfigSource(Object p0) { return null; }
    public static AnyProvider versionInfoProvider(Object p0) { return null; }
    public static AnyProvider uiExecutorProvider(Object p0) { return null; }
    public static AnyProvider clockProvider(Object p0) { return null; }
    public static AnyProvider scheduledExecutorProvider(Object p0) { return null; }
    public static AnyProvider windowManagerProvider(Object p0) { return null; }
    public static AnyProvider backgroundExecutorProvider(Object p0) { return null; }
    public static AnyProvider displayMetricsProvider(Object p0) { return null; }
    public static AnyProvider trackingUrlProvider(Object p0) { return null; }
    public static AnyProvider sessionIdProvider(Object p0) { return null; }
}
