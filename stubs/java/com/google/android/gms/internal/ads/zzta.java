// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzta {
    public zzta(String p0, long p1, String p2, String p3, String p4, Bundle p5, boolean p6, long p7) {
    }
}
