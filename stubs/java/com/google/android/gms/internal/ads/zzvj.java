// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzvj {
    public boolean n;
    public int e;
    public int b;
    public zzvj(Context p0, Object p1) {
    }
}
