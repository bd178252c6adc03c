// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class Preconditions {
    public static void checkNotNull(ServiceImpl p0, String p1) {}
}
