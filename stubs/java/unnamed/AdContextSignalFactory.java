// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdContextSignalFactory {
    public static AnyProvider create(Provider p0, Object p1) { return null; }
}
