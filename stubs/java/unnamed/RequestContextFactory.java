// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RequestContextFactory {
    public static AnyProvider create(Object p0, Provider p1, Object p2, Provider p3, Provider p4) { return null; }
}
