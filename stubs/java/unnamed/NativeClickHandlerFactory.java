// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeClickHandlerFactory implements AnyProvider {
    public Object get() { return null; }
    public NativeClickHandlerFactory(Object p0, Provider p1, Provider p2, Provider p3) {
    }
}
