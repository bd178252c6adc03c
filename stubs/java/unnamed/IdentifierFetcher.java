// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class IdentifierFetcher {
    public IdentifierFetcher(Object p0, Object p1, Object p2) {
    }
}
