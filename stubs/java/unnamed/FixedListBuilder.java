// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FixedListBuilder {
    public FixedList build() { return null; }
    public void append(Object p0) {}
    public void add(Object p0) {}
}
