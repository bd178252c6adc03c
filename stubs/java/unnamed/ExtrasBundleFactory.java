// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Bundle;

public class ExtrasBundleFactory {
    public static AnyProvider create(AdRequestModule p0) { return null; }
}
