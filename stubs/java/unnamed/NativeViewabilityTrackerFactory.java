// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeViewabilityTrackerFactory {
    public NativeViewabilityTrackerFactory(Object p0, Provider p1, Provider p2) {
    }
}
