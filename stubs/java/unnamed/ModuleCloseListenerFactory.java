// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ModuleCloseListenerFactory {
    public static AnyProvider create(ListenerModule p0, Provider p1) { return null; }
}
