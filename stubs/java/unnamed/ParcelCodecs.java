// Stand-in: the install referrer library's parcel helper (com.google.android.a.c, renamed; not served here), members called by unnamed/InstallReferrerService.java only.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodecs {
    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
