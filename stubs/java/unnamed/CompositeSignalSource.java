// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class CompositeSignalSource extends SignalSource {
    public CompositeSignalSource(Object p0, ScheduledExecutorService p1, Object p2, HardwareInfo p3, Object p4, Object p5, Object p6) {
    }
}
