/*
 * Adapts internal ad-load callbacks to the public InstreamAd load callback: a loaded delegate is
 * wrapped in InstreamAdWrapper before it is passed on, and both failure overloads end in
 * onInstreamAdFailedToLoad.
 */
package unnamed;

import com.google.android.gms.ads.instream.InstreamAd;
import com.google.android.gms.internal.ads.zzuw;

public final class InstreamAdLoadCallbackAdapter extends InstreamAdLoadCallbackStub {
    public final InstreamAd.InstreamAdLoadCallback callback;

    public InstreamAdLoadCallbackAdapter(InstreamAd.InstreamAdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InstreamAdDelegate instreamAd) {
        callback.onInstreamAdLoaded(new InstreamAdWrapper(instreamAd));
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        callback.onInstreamAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdFailedToLoadFromError(zzuw error) {
        // The error object's code is read through its own accessor and reported through the same
        // public failure callback as a plain code.
        callback.onInstreamAdFailedToLoad(error.I());
    }
}
