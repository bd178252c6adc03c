// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.webkit.WebResourceResponse;

import java.util.Map;

public class z11 {
    public UrlHandler s;

    public z11(w11 p0, au3 p1, boolean p2) {
    }

    public WebResourceResponse M(String p0, Map<String, String> p1) { return null; }

    public static class UrlHandler {
        public void b(String p0, Map<String, String> p1, int p2) {}
    }
}
