// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionClickListenersFactory {
    public static Object create(InstanceProvider p0, InstanceProvider p1, InstanceProvider p2) { return null; }
}
