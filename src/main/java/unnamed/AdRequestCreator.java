/*
 * Rebuilds a zzta from a SafeParcel-encoded Parcel. The object header gives the end position, and
 * the loop reads one field header at a time, sending ids 2 through 9 to local variables. A field
 * that never appears keeps its default of null, 0 or false. newArray supplies typed zzta arrays
 * for the Parcelable framework.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzta;

public final class AdRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        long longField3 = 0;
        long longField9 = 0;
        boolean flagField8 = false;
        Bundle bundle = null;
        String stringField6 = null;
        String stringField5 = null;
        String stringField4 = null;
        String stringField2 = null;
        // The returned value is the end position of this object's payload, and the loop stops when
        // the parcel reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                stringField2 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                longField3 = SafeParcelReader.readLong(parcel, readHeader);
            } else if (fieldId == 4) {
                stringField4 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 5) {
                stringField5 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 6) {
                stringField6 = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 7) {
                bundle = SafeParcelReader.createBundle(parcel, readHeader);
            } else if (fieldId == 8) {
                flagField8 = SafeParcelReader.readBoolean(parcel, readHeader);
            } else if (fieldId != 9) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                longField9 = SafeParcelReader.readLong(parcel, readHeader);
            }
        }
        // Throws if reading did not end exactly at the header's end position, which catches a
        // payload that is malformed or was read past its end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor arguments follow field-id order 2 through 9.
        return new zzta(stringField2, longField3, stringField4, stringField5, stringField6, bundle, flagField8, longField9);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzta[size];
    }
}
