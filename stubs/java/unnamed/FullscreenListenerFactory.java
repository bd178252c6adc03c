// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class FullscreenListenerFactory {
    public static InstanceProvider create(SessionModule p0, InstanceProvider p1, InstanceProvider p2) { return null; }
}
