// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class StageTrackerFactory {
    public static AnyProvider create(Provider p0, ProviderMapFactory p1) { return null; }
}
