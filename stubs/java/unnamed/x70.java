// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class x70 {
    public Object T3(q70 p0) { return null; }
}
