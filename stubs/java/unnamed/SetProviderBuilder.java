// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class SetProviderBuilder {
    public void addProvider(Provider p0) {}
    public void addCollectionProvider(Provider p0) {}
    public AnyProvider build() { return null; }
}
