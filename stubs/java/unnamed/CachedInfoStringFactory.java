// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CachedInfoStringFactory {
    public static AnyProvider create(AdRequestModule p0, Object p1) { return null; }
}
