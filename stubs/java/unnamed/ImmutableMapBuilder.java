// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Map;

public class ImmutableMapBuilder {
    public AnyProvider build() { return null; }
    public Object put(Object p0, Provider p1) { return null; }
}
