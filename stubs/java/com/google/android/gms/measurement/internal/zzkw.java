// Stand-in: obfuscated UserAttributeParcel of Play services measurement (not served here); H() is its value; used by unnamed/MeasurementServiceProxy.java and ServiceEventTask.java.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzkw implements Parcelable {
    public Object value;

    public Object H() {
        return value;
    }

    public static final Parcelable.Creator<zzkw> CREATOR = new Parcelable.Creator<zzkw>() {
        @Override
        public zzkw createFromParcel(Parcel source) {
            return new zzkw();
        }

        @Override
        public zzkw[] newArray(int size) {
            return new zzkw[size];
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
