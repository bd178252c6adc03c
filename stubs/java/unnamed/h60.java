// Stand-in: obfuscated Volley Request of the bundled Volley copy (not served here), only named by unnamed/RequestDispatcher.java.
package unnamed;

public class h60<T> {
}
