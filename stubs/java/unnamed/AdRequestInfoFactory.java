// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdRequestInfoFactory {
    public static AnyProvider create(ConfigModule p0) { return null; }
}
