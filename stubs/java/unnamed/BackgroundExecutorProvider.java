// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Executor;

public class BackgroundExecutorProvider {
    public static Object instance() { return null; }
    public static Executor executor() { return null; }
    public static Object getInstance() { return null; }
}
