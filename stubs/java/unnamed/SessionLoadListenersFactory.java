// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class SessionLoadListenersFactory {
    public static InstanceProvider create(SessionModule p0, InstanceProvider p1) { return null; }
}
