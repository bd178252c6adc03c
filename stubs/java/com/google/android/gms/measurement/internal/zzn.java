// Stand-in: obfuscated AppMetadata parcel of Play services measurement (not served here); passed by unnamed/FlushTask.java and MeasurementServiceProxy.java.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzn implements Parcelable {

    public static final Parcelable.Creator<zzn> CREATOR = new Parcelable.Creator<zzn>() {
        @Override
        public zzn createFromParcel(Parcel source) {
            return new zzn();
        }

        @Override
        public zzn[] newArray(int size) {
            return new zzn[size];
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
