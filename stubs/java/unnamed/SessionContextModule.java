// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class SessionContextModule {
    public static AnyProvider create(SessionModule p0, Provider p1) { return null; }
    public static Context provide(SessionModule p0, Object p1) { return null; }
}
