// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionComponentListenerFactory {
    public static AnyProvider create(SessionTracker p0, Provider p1) { return null; }
}
