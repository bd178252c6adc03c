// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.instream;

public class InstreamAd {
    public static class InstreamAdLoadCallback {
        public void onInstreamAdFailedToLoad(int p0) {}
}
}
