// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.common.util;

public interface Clock {
    long elapsedRealtime();
}
