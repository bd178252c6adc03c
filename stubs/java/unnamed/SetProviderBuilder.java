// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class SetProviderBuilder {
    public void addProvider(InstanceProvider p0) {}
    public void addCollectionProvider(InstanceProvider p0) {}
    public InstanceProvider build() { return null; }
}
