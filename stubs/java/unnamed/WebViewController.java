// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzc;

public class WebViewController {
    public WebViewController.OverlayWebView webView;

    public static class OverlayWebView {
        public void close() {}
        public zzc getOverlay() { return null; }
    }
}
