// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ImmutableSetBuilder {
    public AnyProvider build() { return null; }
    public void addCollectionProvider(Provider p0) {}
    public void addProvider(Provider p0) {}
}
