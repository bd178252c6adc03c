// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ComponentLinkFactory implements AnyProvider {
    public Object get() { return null; }
    public ComponentLinkFactory(ContextModule p0, Provider p1) {
    }
}
