// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WrappedSignalFactory {
    public static AnyProvider create(Provider p0, Provider p1, Provider p2, Object p3) { return null; }
}
