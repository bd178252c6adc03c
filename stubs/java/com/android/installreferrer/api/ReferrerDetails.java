// Stand-in for Google Play's Install Referrer library (com.android.installreferrer:installreferrer): not on this build's class path, and the real CleverTap SDK reads these details; without a Play Store there is no referrer.
package com.android.installreferrer.api;

public class ReferrerDetails {
    public String getInstallReferrer() {
        return "";
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }
}
