// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdLoadInfoFactory {
    public static AnyProvider create(Provider p0, AdUnitIdFactory p1) { return null; }
}
