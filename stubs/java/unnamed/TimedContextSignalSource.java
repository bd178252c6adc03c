// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import android.content.Context;

public class TimedContextSignalSource extends SignalSource {
    public TimedContextSignalSource(Context p0, ScheduledExecutorService p1, Object p2) {
    }
}
