// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class ListenerFactoryEventSet {
    public static AnyProvider create(ListenerFactory p0, Provider p1, Provider p2) { return null; }
}
