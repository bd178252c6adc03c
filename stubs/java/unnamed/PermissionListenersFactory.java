// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class PermissionListenersFactory {
    public static AnyProvider create(Provider p0) { return null; }
}
