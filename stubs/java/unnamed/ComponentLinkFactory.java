// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ComponentLinkFactory {
    public ComponentLinkFactory(ContextModule p0, Provider p1) {
    }
}
