// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class LoaderModule {
    public static Object create(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, ScheduledExecutorService p6) { return null; }
}
