// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdUnitIdFactory {
    public static AnyProvider create(ConfigModule p0) { return null; }
    public AdUnitIdFactory(ContextModule p0) {
    }
}
