// Stand-in: obfuscated DeviceOrientationRequestInternal of Play services location (not served here), made by unnamed/ParcelableLocationCreator.java.
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.location.zzj;

import java.util.Collections;
import java.util.List;

public class zzm implements Parcelable {
    /** Default client list. */
    public static final List<ClientIdentity> d = Collections.emptyList();
    /** Default request. */
    public static final zzj e = new zzj();

    public final zzj request;
    public final List<ClientIdentity> clients;
    public final String tag;

    public zzm(zzj request, List<ClientIdentity> clients, String tag) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
