// Stand-in: obfuscated progress indicator spec of the bundled Material Components (newer than the served 1.2.1), members called by unnamed/AbstractDrawer.java only.
package unnamed;

public class x25 {
    public void e() {
    }
}
