// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class EventRewardedListenersFactory {
    public static AnyProvider create(ActivityModule p0, Provider p1) { return null; }
}
