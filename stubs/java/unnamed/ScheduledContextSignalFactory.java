// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class ScheduledContextSignalFactory {
    public static ValueProvider create(ValueProvider p0, Object p1, ValueProvider p2) { return null; }
}
