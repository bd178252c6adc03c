// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class StageTrackerFactory {
    public static ValueProvider create(ValueProvider p0, ProviderMapFactory p1) { return null; }
}
