// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class InternalAdsFactory {
    public static Object create(CacheModule p0, Object p1, InstanceProvider p2) { return null; }
}
