// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.HashMap;

public class NullChecks {
    public static void checkNotNull(Object p0) {}
    public static void checkBuilderRequirement(Object p0, Class p1) {}
    public static void checkNotNullWithMessage(HashMap p0, String p1) {}
}
