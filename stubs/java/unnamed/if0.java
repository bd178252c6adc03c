// Stand-in: obfuscated Volley Response of the bundled Volley copy (not served here), only named by unnamed/RequestDispatcher.java.
package unnamed;

public class if0<T> {
}
