// Stand-in: obfuscated CardViewBaseImpl of the bundled androidx cardview copy (i() = initStatic), extended by unnamed/RoundRectDrawerInstaller.java.
package unnamed;

public class c4 {
    public void i() {
    }
}
