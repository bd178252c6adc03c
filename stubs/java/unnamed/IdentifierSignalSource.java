// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class IdentifierSignalSource extends SignalSource {
    public IdentifierSignalSource(IdentifierService p0, Object p1, Context p2) {
    }
}
