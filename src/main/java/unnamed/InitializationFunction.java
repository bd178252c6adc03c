/*
 * Function step that ignores its input. It calls webView.p0 when adRequestInfo.G is set and always
 * calls webView.t0. When the boolean fetched for a70.i0 through gx3.e() is true, it also calls
 * zzp.zzkr and su0.j. It then returns pendingResult.k().
 */
package unnamed;

import com.google.android.gms.ads.internal.zzp;

public final class InitializationFunction implements jw2 {
    public final w11 webView;
    public final zo2 adRequestInfo;
    public final ev1 pendingResult;

    /**
     * The owner argument is accepted but not kept.
     */
    public InitializationFunction(g82 owner, w11 webView, zo2 adRequestInfo, ev1 pendingResult) {
        this.webView = webView;
        this.adRequestInfo = adRequestInfo;
        this.pendingResult = pendingResult;
    }

    @Override
    public final Object apply(Object obj) {
        w11 webView = this.webView;
        zo2 adRequestInfo = this.adRequestInfo;
        ev1 pendingResult = this.pendingResult;
        if (adRequestInfo.G) {
            webView.p0();
        }
        webView.t0();
        if (gx3.e().c(a70.i0).booleanValue()) {
            zzp.zzkr();
            su0.j(webView);
        }
        return pendingResult.k();
    }
}
