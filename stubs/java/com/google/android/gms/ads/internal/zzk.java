// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal;

public interface zzk {
    default void zzkl() {}
    default void zzkm() {}
}
