// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FrozenSetBuilder {
    public Object build() { return null; }
    public void add(Object p0) {}
    public void addElement(Object p0) {}
}
