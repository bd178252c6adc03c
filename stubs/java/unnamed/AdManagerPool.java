// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzbbg;
import android.content.Context;

public class AdManagerPool {
    public AdManagerPool(Context p0, zzbbg p1, String p2, ValueCallback p3, ValueCallback p4) {
    }
}
