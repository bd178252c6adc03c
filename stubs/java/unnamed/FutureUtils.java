// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzcuh;

public class FutureUtils {
    public static FutureHolder immediate(Object p0) { return null; }
    public static FutureHolder immediateFailed(Throwable p0) { return null; }
    public static Object immediateFailedFuture(zzcuh p0) { return null; }
}
