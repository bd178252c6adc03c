// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class DoubleCheckProvider {
    public static AnyProvider of(Object p0) { return null; }
}
