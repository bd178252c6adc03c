// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Bundle;

public class SignalAggregateModule {
    public static AnyProvider create(Provider p0, Provider p1) { return null; }
    public static Object provide(Object p0, Object p1) { return null; }
}
