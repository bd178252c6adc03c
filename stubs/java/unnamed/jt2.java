// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Callable;

public class jt2 {
    public Stage g(kt2 p0) { return null; }

    public static class Stage {
        public Stage a(Callable p0, vz2 p1) { return null; }
        public Stage j(kt2 p0) { return null; }
        public Stage h(Object p0) { return null; }
        public sz2 f() { return null; }
    }
}
