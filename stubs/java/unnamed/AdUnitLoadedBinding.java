// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitLoadedBinding {
    public static Object create(AdUnitContext p0, Provider p1) { return null; }
}
