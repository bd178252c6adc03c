// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SeedSignalFactory {
    public static AnyProvider create(Provider p0) { return null; }
}
