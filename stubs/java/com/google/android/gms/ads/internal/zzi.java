// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal;

public class zzi {
    public zzi(boolean p0, boolean p1, boolean p2, float p3, int p4, boolean p5, Object p6, boolean p7) {
    }
}
