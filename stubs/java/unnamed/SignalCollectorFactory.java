// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SignalCollectorFactory {
    public SignalCollectorFactory(Provider p0, Provider p1, Provider p2, Provider p3) {
    }
    public static AnyProvider create(Provider p0, Provider p1) { return null; }
    public static AnyProvider create(Object p0) { return null; }
    public static AnyProvider create(Object p0, Object p1, Object p2, Object p3, Object p4) { return null; }
}
