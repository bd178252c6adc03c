// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class LeaveAppEmitterFactory {
    public static Object create(InstanceProvider p0, InstanceProvider p1) { return null; }
}
