// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import unnamed.AdEventData;

public class zzp {
    public static void zzkr() {}
    public static void zzkp() {}
    public static void zzko() {}
    public static Omid zzle() { return null; }

    public static class Omid {
        public boolean h(Context p0) { return false; }
        public AdEventData b(String p0, WebView p1, String p2, String p3, String p4) { return null; }
        public void d(AdEventData p0, View p1) {}
        public void e(AdEventData p0) {}
    }
}
