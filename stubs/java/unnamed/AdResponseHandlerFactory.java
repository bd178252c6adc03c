// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class AdResponseHandlerFactory {
    public AdResponseHandlerFactory(ValueProvider p0, ValueProvider p1, ValueProvider p2, ValueProvider p3, ValueProvider p4) {
    }
}
