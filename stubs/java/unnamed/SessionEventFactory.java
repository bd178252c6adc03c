// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionEventFactory {
    public static AnyProvider create(Object p0, Object p1, Object p2, Object p3, Object p4) { return null; }
}
