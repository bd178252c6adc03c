// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class NetworkListenersFactory {
    public static InstanceProvider create(InstanceProvider p0) { return null; }
}
