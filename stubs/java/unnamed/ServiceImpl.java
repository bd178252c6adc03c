// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ServiceImpl {
    public static AnyProvider create(ContextModule p0) { return null; }
    public static Object provide(ContextModule p0) { return null; }
    public ServiceImpl(AppInfo p0, EventSource p1, Settings3 p2, Signals p3) {
    }
}
