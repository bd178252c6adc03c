// Stand-in: Google Play services base (com.google.android.gms.common.internal.ClientIdentity; not served here), read by unnamed/ParcelableLocationCreator.java.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientIdentity implements Parcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Parcelable.Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel source) {
            return new ClientIdentity();
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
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
