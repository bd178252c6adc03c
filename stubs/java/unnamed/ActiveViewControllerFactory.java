// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActiveViewControllerFactory {
    public static AnyProvider create(Provider p0, Provider p1, Object p2, Provider p3, Object p4) { return null; }
}
