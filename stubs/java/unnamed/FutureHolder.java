// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Executor;

public class FutureHolder<T> {
    public Object get() { return null; }
    public void addListener(Object p0, Executor p1) {}
}
