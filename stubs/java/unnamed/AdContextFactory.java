// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdContextFactory {
    public static AnyProvider create(AdRequestModule p0, Provider p1) { return null; }
}
