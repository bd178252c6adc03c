// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PingSenderListenerFactory {
    public static AnyProvider create(ActivityModule p0, Provider p1) { return null; }
}
