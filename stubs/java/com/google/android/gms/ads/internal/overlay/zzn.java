// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal.overlay;

import android.content.Context;

public class zzn {
    public static void zza(Context p0, AdOverlayInfoParcel p1, boolean p2) {}
}
