// Stand-in: obfuscated EventParcel of Play services measurement (not served here); passed by unnamed/MeasurementServiceProxy.java.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzar implements Parcelable {

    public static final Parcelable.Creator<zzar> CREATOR = new Parcelable.Creator<zzar>() {
        @Override
        public zzar createFromParcel(Parcel source) {
            return new zzar();
        }

        @Override
        public zzar[] newArray(int size) {
            return new zzar[size];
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
