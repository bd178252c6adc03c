// Stand-in for Google Play's Install Referrer library (com.android.installreferrer:installreferrer): not on this build's class path, and the real CleverTap SDK implements this listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
