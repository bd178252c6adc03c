// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class MediaStateFactory {
    public static Object create(InstanceProvider p0, Object p1) { return null; }
}
