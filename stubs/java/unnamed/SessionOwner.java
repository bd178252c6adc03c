// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SessionOwner {
    public static void setLoading(SessionOwner p0, boolean p1) {}
    public static void setResult(SessionOwner p0, Object p1) {}
}
