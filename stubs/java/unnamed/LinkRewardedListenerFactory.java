// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class LinkRewardedListenerFactory {
    public static AnyProvider create(ActivityModule p0, Provider p1, Provider p2) { return null; }
}
