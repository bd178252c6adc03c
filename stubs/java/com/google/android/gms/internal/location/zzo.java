// Stand-in: obfuscated DeviceOrientationRequestUpdateData of Play services location (not served here), sent by unnamed/LocationManagerProxy.java.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
