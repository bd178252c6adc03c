// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public class SafeParcelReader {
    public static int validateObjectHeader(Parcel p0) { return 0; }
    public static int readHeader(Parcel p0) { return 0; }
    public static int getFieldId(int p0) { return 0; }
    public static String createString(Parcel p0, int p1) { return null; }
    public static long readLong(Parcel p0, int p1) { return 0; }
    public static Bundle createBundle(Parcel p0, int p1) { return null; }
    public static boolean readBoolean(Parcel p0, int p1) { return false; }
    public static void skipUnknownField(Parcel p0, int p1) {}
    public static void ensureAtEnd(Parcel p0, int p1) {}
    public static int readInt(Parcel p0, int p1) { return 0; }
    public static android.os.IBinder readIBinder(Parcel p0, int p1) { return null; }
    public static <T extends android.os.Parcelable> T createParcelable(Parcel p0, int p1, android.os.Parcelable.Creator<T> p2) { return null; }
    public static <T> java.util.ArrayList<T> createTypedList(Parcel p0, int p1, android.os.Parcelable.Creator<T> p2) { return null; }
}
