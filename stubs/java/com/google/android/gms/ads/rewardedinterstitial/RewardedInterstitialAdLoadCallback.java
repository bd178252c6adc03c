// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.rewardedinterstitial;

import unnamed.RewardedAdWrapper;

public class RewardedInterstitialAdLoadCallback {
    public void onRewardedInterstitialAdFailedToLoad(int p0) {}
    public void onRewardedInterstitialAdLoaded(RewardedAdWrapper p0) {}
}
