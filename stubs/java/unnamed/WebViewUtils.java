// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WebViewUtils {
    public static void applySettings(WebViewBridge p0) {}
}
