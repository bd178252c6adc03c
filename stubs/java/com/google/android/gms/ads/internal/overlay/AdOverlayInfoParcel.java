// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.internal.ads.zzbbg;
import unnamed.WebViewBridge;
import unnamed.AdPresenter;

public class AdOverlayInfoParcel {
    public AdOverlayInfoParcel(Object p0, AdPresenter p1, Object p2, WebViewBridge p3, int p4, zzbbg p5, String p6, zzi p7, String p8, String p9) {
    }
}
