// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.ads.AdComponent;

public class BaseAdRenderer {
    public AdLoader createAdLoader(AdRequest adRequest, AdResponseListener adResponseListener) { return null; }
    public ViewabilityListener createCookieStore() { return null; }
    public AdEventEmitter getAdEventEmitter() { return null; }
    public AdComponent createAdComponent(AdRequestContext p0, WebViewModule p1) { return null; }
}
