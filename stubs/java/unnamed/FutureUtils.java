// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;


public class FutureUtils {
    public static FutureHolder immediate(Object p0) { return null; }
    public static FutureHolder immediateFailed(Throwable p0) { return null; }
    public static FutureHolder immediateFailedFuture(Throwable p0) { return null; }
}
