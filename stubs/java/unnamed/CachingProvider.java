// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CachingProvider {
    public static AnyProvider wrap(Object p0) { return null; }
}
