// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class mh0 {
    public int a() { return 0; }
    public void b() {}
}
