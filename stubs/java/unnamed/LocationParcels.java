// Stand-in: the parcel helper of Play services base/location (renamed; not served here) (com.google.android.gms.internal.location.zzc), called by unnamed/LocationManagerProxy.java.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationParcels {
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
