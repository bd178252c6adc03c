// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class RequestIdSignalFactory {
    public static ValueProvider create(Object p0, ValueProvider p1) { return null; }
}
