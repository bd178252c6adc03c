// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.concurrent.Future;

public class dg3 {
    public Future A() { return null; }
    public u83 z() { return null; }
    public bs1 l(int p0, boolean p1) { return null; }
    public static void c(dg3 p0, bs1 p1) {}
    public static boolean m(int p0, bs1 p1) { return false; }
    public void f(int p0, boolean p1) {}
}
