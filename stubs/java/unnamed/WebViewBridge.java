// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.webkit.WebView;
import com.google.android.gms.ads.internal.zzk;

import android.view.View;
import org.json.JSONObject;

public class WebViewBridge implements zzk {
    public Object sendEvent(String p0, JSONObject p1) { return null; }
    public AdEventListener getAdEventListener() { return null; }
    public void activate() {}
    public void onAdLoaded() {}
    public View getView() { return null; }
    public Object setOverlayActive(boolean p0) { return null; }
    public Object getExtra() { return null; }
    public WebView getWebView() { return null; }
    public void attachOmidSession(AdEventData p0) {}
    public void dispatchEvent(String p0, EventPayload p1) {}
    public Object runPendingAction() { return null; }
    public void configure(Object p0) {}
}
