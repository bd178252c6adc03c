// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionStoreListenerFactory implements AnyProvider {
    public Object get() { return null; }
    public SessionStoreListenerFactory(SessionModule p0, Provider p1) {
    }
}
