// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzuw;

public class InstreamAdLoadCallbackStub {
    public void onAdLoaded(InstreamAdDelegate instreamAd) {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoadFromError(zzuw error) {}
}
