/*
 * Rebuilds a zzbf from a safe-parcel encoded parcel. The object header gives the end offset; the
 * loop reads field headers and stores ids 1 to 6 into locals until that offset, skipping ids it
 * does not know, then checks it stopped exactly at the end before constructing. Fields missing
 * from the parcel keep their defaults.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzbf;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Typed array lets Parcel build zzbf arrays.
        return new zzbf[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzbd request = null;
        IBinder binder3 = null;
        PendingIntent pendingIntent = null;
        IBinder binder5 = null;
        IBinder binder6 = null;
        // Stays 1 when field 1 is absent; the other fields default to null.
        int intValue = 1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, readHeader, zzbd.CREATOR);
                    break;
                case 3:
                    binder3 = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
                    break;
                case 5:
                    binder5 = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 6:
                    binder6 = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                default:
                    // Skipping by the encoded field size lets parcels carrying extra fields still
                    // parse.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Confirms the reads ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzbf(intValue, request, binder3, pendingIntent, binder5, binder6);
    }
}
