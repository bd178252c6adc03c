// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.internal.ads;

public class zzuw {
    public int I() { return 0; }
}
