// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class RequestContextFactory {
    public static Object create(Object p0, ValueProvider p1, Object p2, ValueProvider p3, ValueProvider p4) { return null; }
}
