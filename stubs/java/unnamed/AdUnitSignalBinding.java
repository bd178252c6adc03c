// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitSignalBinding {
    public static Object provide(AdUnitContext p0, Object p1) { return null; }
}
