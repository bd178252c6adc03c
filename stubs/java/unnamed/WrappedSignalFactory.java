// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class WrappedSignalFactory {
    public static ValueProvider create(Provider p0, ValueProvider p1, ValueProvider p2, Object p3) { return null; }
}
