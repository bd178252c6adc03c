// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class LoaderFactory {
    public static AnyProvider create(ConfigModule p0, Provider p1) { return null; }
}
