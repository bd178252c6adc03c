// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class z92 {
    public void a(t92 p0) {}
}
