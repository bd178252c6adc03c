// Stand-in: datatransport's EventInternal (renamed; not served here), only passed through by unnamed/RepositoryApplyFunction.java.
package unnamed;

public class Converter {
}
