// Stand-in: com.google.android.gms.common.internal.Preconditions of Play services base (not served here), members called by unnamed/*.java only.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
