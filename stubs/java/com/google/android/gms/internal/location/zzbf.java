// Stand-in: obfuscated LocationRequestUpdateData of Play services location (not served here), made by unnamed/LocationRequestInternalCreator.java.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbf implements Parcelable {
    public final int operation;

    public zzbf() {
        this(1, null, null, null, null, null);
    }

    public zzbf(int operation, zzbd request, android.os.IBinder locationListener, android.app.PendingIntent pendingIntent, android.os.IBinder locationCallback, android.os.IBinder fusedLocationProviderCallback) {
        this.operation = operation;
    }

    public static final Parcelable.Creator<zzbf> CREATOR = new Parcelable.Creator<zzbf>() {
        @Override
        public zzbf createFromParcel(Parcel source) {
            return new zzbf();
        }

        @Override
        public zzbf[] newArray(int size) {
            return new zzbf[size];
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
