// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.internal.ads;

import unnamed.AdErrorCode;

public class zzcuh extends RuntimeException {
    public zzcuh(AdErrorCode p0, String p1) {
    }
}
