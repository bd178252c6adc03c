// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class InstanceProviders {
    public static AnyProvider ofNullable(Object p0) { return null; }
}
