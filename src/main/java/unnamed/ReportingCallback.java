/*
 * StringCallback that calls zzp.zzkp() and then passes each reported url, with the stored context
 * and ad id, to InterstitialController.report.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzp;

public final class ReportingCallback implements StringCallback {
    public final Context context;
    public final String adId;

    public ReportingCallback(InterstitialController controller, Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    @Override
    public final void onReport(String url) {
        zzp.zzkp();
        InterstitialController.report(this.context, this.adId, url);
    }
}
