// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ResumeEmitterFactory {
    public static Object create(Object p0, InstanceProvider p1, InstanceProvider p2) { return null; }
}
