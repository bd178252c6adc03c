// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PageListenerFactory {
    public static InstanceProvider create(EventBusModule p0, InstanceProvider p1) { return null; }
}
