// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdRequestContext {
    public AdRequestContext(AdRequestParams p0, AdRequestInfo p1, Object p2) {
    }
}
