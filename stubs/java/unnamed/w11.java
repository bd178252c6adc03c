// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class w11 {
    public void p0() {}
    public void t0() {}
    public Object M() { return null; }
    public Object c() { return null; }
    public boolean o() { return false; }
    public Object b() { return null; }
    public Object getContext() { return null; }
}
