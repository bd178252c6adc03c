// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Map;

public class ProviderMapBuilder {
    public AnyProvider build() { return null; }
    public void put(Stage p0, Provider p1) {}
}
