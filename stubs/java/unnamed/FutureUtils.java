// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Executor;


public class FutureUtils {
    public static FutureHolder transformAsync(FutureHolder p0, AsyncTransform p1, Executor p2) { return null; }
    public static FutureHolder immediate(Object p0) { return null; }
    public static FutureHolder immediateFailed(Throwable p0) { return null; }
    public static FutureHolder immediateFailedFuture(Throwable p0) { return null; }
    public static FutureHolder chain(FutureHolder p0, Mapper p1, Executor p2) { return null; }
}
