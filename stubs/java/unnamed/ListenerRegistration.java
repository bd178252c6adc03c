// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Executor;

public class ListenerRegistration<T> {
    public static ListenerRegistration create(Object p0, Executor p1) { return null; }
}
