// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class EventDispatcherFactory {
    public static Object create(ValueProvider p0, ProviderSetFactory p1, Object p2) { return null; }
}
