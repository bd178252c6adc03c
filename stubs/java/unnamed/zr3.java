// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class zr3 {
    public int b() { return 0; }
    public int a() { return 0; }
    public int d() { return 0; }
    public int c() { return 0; }
}
