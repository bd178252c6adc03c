// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.IBinder;

public class AdEventData {
    public static class Stub {
        public static AdEventData asInterface(IBinder p0) { return null; }
    }
}
