// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ClickBindingFactory {
    public static AnyProvider create(EventRouterModule p0, Provider p1) { return null; }
}
