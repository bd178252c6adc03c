// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class MetadataPlaybackListenersFactory {
    public static AnyProvider create(SessionModule p0, Provider p1) { return null; }
}
