// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class QueryComponentFactoryImpl extends QueryComponentFactory {
    public QueryComponentFactoryImpl(Object p0, Object p1) {
    }
}
