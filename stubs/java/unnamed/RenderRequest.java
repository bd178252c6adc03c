// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RenderRequest {
    public RenderRequest(AdRequestParams p0, AdRequestInfo p1, String p2) {
    }
}
