// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Parcel;

public class ParcelHelper {
    public static void writeStrongInterface(Parcel p0, AdEventData p1) {}
    public static void writeBoolean(Parcel p0, boolean p1) {}
    public static boolean readBoolean(Parcel p0) { return false; }
}
