// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class xj1<T> {
    public xj1(Set p0) {
    }
    public void m0(ListenerAction<T> p0) {}
}
