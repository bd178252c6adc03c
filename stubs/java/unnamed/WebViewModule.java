// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WebViewModule {
    public WebViewModule(AdOverlayLauncher p0, WebViewBridge p1) {
    }
}
