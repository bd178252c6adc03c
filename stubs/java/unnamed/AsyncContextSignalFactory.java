// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AsyncContextSignalFactory {
    public static AnyProvider create(Object p0, Provider p1) { return null; }
}
