// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal;

public class zzp {
    public static void zzkr() {}
    public static void zzkp() {}
    public static void zzko() {}
    public static Object zzle() { return null; }
}
