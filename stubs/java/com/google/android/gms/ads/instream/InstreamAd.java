// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.instream;

import unnamed.InstreamAdWrapper;

public class InstreamAd {
    public static class InstreamAdLoadCallback {
        public void onInstreamAdFailedToLoad(int p0) {}
    public void onInstreamAdLoaded(InstreamAdWrapper p0) {}
}
}
