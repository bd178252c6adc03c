// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ValueSetBuilder {
    public ValueSet build() { return null; }
    public void add(Object p0) {}
    public void addAll(Object p0) {}
}
