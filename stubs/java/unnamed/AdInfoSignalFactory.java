// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class AdInfoSignalFactory {
    public static ValueProvider create(Object p0, Object p1, ValueProvider p2, Object p3, ValueProvider p4, ValueProvider p5, ValueProvider p6) { return null; }
}
