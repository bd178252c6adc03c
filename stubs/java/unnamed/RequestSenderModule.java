// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class RequestSenderModule {
    public static Object create(AdSignalEmitter p0, Object p1, NetworkRequestRunner p2, Object p3, ScheduledExecutorService p4, Object p5) { return null; }
}
