/*
 * Reads a zzm from a Parcel in the safe-parcel format, field by field up to the object's end
 * position, then constructs it. Fields start from zzm.e, zzm.d and null, and unknown field ids are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.location.zzj;

import java.util.List;

public final class ParcelableLocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's data stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzj request = zzm.e;
        List<ClientIdentity> list = zzm.d;
        String str = null;
        // Field 1 is read as a zzj, 2 as a ClientIdentity list and 3 as a String. Any field
        // missing from the parcel keeps its starting value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        str = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    list = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                }
            } else {
                request = SafeParcelReader.createParcelable(parcel, header, zzj.CREATOR);
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzm(request, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzm[i];
    }
}
