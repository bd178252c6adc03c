// Stand-in: obfuscated internal type of an unknown bundled library, only named by unnamed/UnsupportedAdapter.java.
package unnamed;

public class xe4 {
}
