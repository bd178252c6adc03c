// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ScopedProvider {
    public static AnyProvider of(Object p0) { return null; }
}
