// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class SdkInfoFactory {
    public static ValueProvider create(ClientModule p0, ValueProvider p1) { return null; }
}
