// Stand-in: obfuscated InitializationParams of Play services measurement (not served here); fields read by unnamed/AppMeasurementConfig.java only.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzae {
    public long b;
    public boolean c;
    public String d;
    public String e;
    public String f;
    public Bundle g;
}
