/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel. createFromParcel reads the
 * object header to learn where the object ends. It then reads field blocks one by one, routing
 * each by its field id into a local variable, and finally passes all twelve values to the
 * constructor. Fields missing from the parcel keep their defaults of 0 or null, and unknown ids
 * are skipped, so parcels with fewer or extra fields can still be read.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Read the object header for GoogleSignInAccount
        int headerEnd = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand for any field the parcel omits: 0 for versionCode and
        // expirationTime, null for the others, so a parcel with only field 4 yields an account
        // with just an email.
        int versionCode = 0;
        long expirationTime = 0L;
        String token = null;
        String token2 = null;
        String email = null;
        String displayName = null;
        Uri iconUri = null;
        String tokenB = null;
        String obfuscatedId = null;
        ArrayList scopes = null;
        String secondaryName = null;
        String serverAuthToken = null;
        // The loop stops at the end offset from the header rather than at the parcel's end, so
        // data written after this object is not consumed.
        while (parcel.dataPosition() < headerEnd) {
            // Each block header encodes both the field id and the block's size. The typed read
            // calls use that size to advance past exactly one field.
            int blockHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(blockHeader);
            switch (fieldId) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, blockHeader);
                    break;
                case 2:
                    token = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 3:
                    token2 = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 6:
                    iconUri = SafeParcelReader.createParcelable(parcel, blockHeader, Uri.CREATOR);
                    break;
                case 7:
                    tokenB = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 8:
                    expirationTime = SafeParcelReader.readLong(parcel, blockHeader);
                    break;
                case 9:
                    obfuscatedId = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 10:
                    scopes = SafeParcelReader.createTypedList(parcel, blockHeader, Scope.CREATOR);
                    break;
                case 11:
                    serverAuthToken = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                case 12:
                    secondaryName = SafeParcelReader.createString(parcel, blockHeader);
                    break;
                // Skipping uses the block size, so an unrecognised id never desynchronises the
                // reads that follow it.
                default:
                    SafeParcelReader.skipUnknownField(parcel, blockHeader);
                    break;
            }
        }
        // Checks that reading stopped exactly at the header's end offset, so a malformed length is
        // caught here rather than silently accepted.
        SafeParcelReader.ensureAtEnd(parcel, headerEnd);
        // The argument order does not follow the field ids: serverAuthToken (id 11) comes before
        // secondaryName (id 12) at the end, so matching ids to parameters needs care.
        return new GoogleSignInAccount(versionCode, token, token2, email, displayName, iconUri, tokenB, expirationTime, obfuscatedId, scopes, serverAuthToken, secondaryName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets Parcel create typed arrays of accounts; the array has the requested size with every
        // slot null.
        return new GoogleSignInAccount[size];
    }
}
