// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class ProviderSetBuilder {
    public void addProvider(Provider p0) {}
    public void addSetProvider(Provider p0) {}
    public AnyProvider build() { return null; }
    public void addCollectionProvider(Provider p0) {}
}
