// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WebViewClientWrapper {
    public Object getWebView(WebViewClientWrapper p0) { return null; }
}
