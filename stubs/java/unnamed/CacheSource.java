// Stand-in: datatransport's TransportContext (renamed; not served here), only passed through by unnamed/CursorFunction.java and RepositoryApplyFunction.java.
package unnamed;

public class CacheSource {
}
