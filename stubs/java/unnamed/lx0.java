// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.ExecutorService;

public class lx0 {
    public static ExecutorService e;
}
