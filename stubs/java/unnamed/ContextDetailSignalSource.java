// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ContextDetailSignalSource extends SignalSource {
    public ContextDetailSignalSource(Object p0, Context p1) {
    }
}
