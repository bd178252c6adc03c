// Stand-in: obfuscated ConditionalUserPropertyParcel of Play services measurement (not served here); c is its user attribute; used by unnamed/MeasurementServiceProxy.java and ServiceEventTask.java.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzw implements Parcelable {
    public zzkw c = new zzkw();

    public static final Parcelable.Creator<zzw> CREATOR = new Parcelable.Creator<zzw>() {
        @Override
        public zzw createFromParcel(Parcel source) {
            return new zzw();
        }

        @Override
        public zzw[] newArray(int size) {
            return new zzw[size];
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
