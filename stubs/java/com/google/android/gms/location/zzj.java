// Stand-in: obfuscated DeviceOrientationRequest of Play services location (not served here), read by unnamed/ParcelableLocationCreator.java.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzj implements Parcelable {
    public static final Parcelable.Creator<zzj> CREATOR = new Parcelable.Creator<zzj>() {
        @Override
        public zzj createFromParcel(Parcel source) {
            return new zzj();
        }

        @Override
        public zzj[] newArray(int size) {
            return new zzj[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
