// Stand-in: the unknown bundled library's key marker interface, implemented by unnamed/StringWrapper.java.
package unnamed;

public interface Keyed {
}
