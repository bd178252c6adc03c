// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads;

public class zzb {
    public static Object zza(int p0, int p1) { return null; }
}
