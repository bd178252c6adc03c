// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzuw;

public class RewardedAdCallbackStub {
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdFailedToLoadError(zzuw error) {}
    public void onAdLoaded() {}
}
