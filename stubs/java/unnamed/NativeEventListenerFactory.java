// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeEventListenerFactory implements AnyProvider {
    public Object get() { return null; }
    public NativeEventListenerFactory(ClientModule p0, Provider p1) {
    }
}
