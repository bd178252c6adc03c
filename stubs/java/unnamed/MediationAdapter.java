// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvj;
import android.content.Context;
import android.view.View;

public class MediationAdapter extends AdAdapter {
    public void loadBanner(Context p0, zzvj p1, zzvc p2, String p3, Object p4, AdapterCallback p5) {}
    public View getView() { return null; }
    public void loadBannerLegacy(Context p0, zzvj p1, zzvc p2, String p3, AdapterCallback p4) {}
}
