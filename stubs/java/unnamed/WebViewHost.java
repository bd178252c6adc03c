// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.webkit.WebView;

public class WebViewHost {
    public static WebView getWebView(WebViewHost p0) { return null; }
}
