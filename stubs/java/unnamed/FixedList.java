// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FixedList {
    public static FixedListBuilder builder(int p0) { return null; }
}
