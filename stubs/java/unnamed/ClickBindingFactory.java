// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ClickBindingFactory {
    public static Object create(EventRouterModule p0, InstanceProvider p1) { return null; }
}
