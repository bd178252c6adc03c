// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PageListenerFactory {
    public static AnyProvider create(EventBusModule p0, Provider p1) { return null; }
}
