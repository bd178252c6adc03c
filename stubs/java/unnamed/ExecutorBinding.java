// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorBinding<T> {
    public ExecutorBinding(T p0, Executor p1) {
    }
}
