// Stand-in: obfuscated LocationRequestInternal of Play services location (not served here), read by unnamed/LocationRequestInternalCreator.java.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbd implements Parcelable {

    public static final Parcelable.Creator<zzbd> CREATOR = new Parcelable.Creator<zzbd>() {
        @Override
        public zzbd createFromParcel(Parcel source) {
            return new zzbd();
        }

        @Override
        public zzbd[] newArray(int size) {
            return new zzbd[size];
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
