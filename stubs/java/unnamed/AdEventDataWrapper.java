// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdEventDataWrapper {
    public static AdEventData wrap(NativeAdEngine p0) { return null; }
}
