// Stand-in: com.google.android.gms.common.annotation.KeepForSdk of Play services base (not served here), used by unnamed/AppMeasurementProxy.java.
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
