// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.zzbbg;

public class AdWebView {
    public AdWebView(WebViewContext p0, AdWebViewClient p1, WebViewSettings p2, String p3, boolean p4, boolean p5, AdFormatConfig p6, AdConfig p7, zzbbg p8, AdLifecycle p9, zzk p10, zzb p11, AdSettings p12, AdCallbacks p13, boolean p14) {
    }
    public void setWebChromeClient(AdWebChromeClient p0) {}
}
