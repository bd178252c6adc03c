// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.webkit.WebView;

public class WebViewClientWrapper {
    public static WebView getWebView(WebViewClientWrapper p0) { return null; }
}
