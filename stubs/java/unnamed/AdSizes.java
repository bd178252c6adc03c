// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;
import com.google.android.gms.internal.ads.zzvj;

public class AdSizes {
    public static zzvj fromPlacements(Context p0, Object p1) { return null; }
}
