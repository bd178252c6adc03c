// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdFutures {
    public static AdController getDone(AdFuture p0) { return null; }
}
