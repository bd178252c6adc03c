// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionStoreListenerFactory {
    public SessionStoreListenerFactory(SessionModule p0, InstanceProvider p1) {
    }
}
