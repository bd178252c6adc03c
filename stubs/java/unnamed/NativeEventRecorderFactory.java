// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeEventRecorderFactory implements AnyProvider {
    public Object get() { return null; }
    public NativeEventRecorderFactory(Object p0, Provider p1) {
    }
}
