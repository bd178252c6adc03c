// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class AdResultFutureFactory {
    public AdResultFutureFactory(ValueProvider p0, ValueProvider p1, AdRequestAssemblerFactory p2) {
    }
}
