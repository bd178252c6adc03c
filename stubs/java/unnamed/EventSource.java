// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Callable;

public class EventSource {
    public <T> PendingResult<T> submit(Callable<T> p0) { return null; }
}
