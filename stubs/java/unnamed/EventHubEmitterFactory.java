// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class EventHubEmitterFactory {
    public static AnyProvider create(EventHub p0, Provider p1) { return null; }
}
