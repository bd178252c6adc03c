// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;

public class AdRequestAssemblerFactory {
    public static ValueProvider create(ValueProvider p0, Object p1, ValueProvider p2, ValueProvider p3, Object p4, ValueProvider p5, ValueProvider p6, ValueProvider p7, ValueProvider p8, ValueProvider p9) { return null; }
}
