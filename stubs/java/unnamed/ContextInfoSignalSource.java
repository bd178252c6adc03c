// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class ContextInfoSignalSource extends SignalSource {
    public ContextInfoSignalSource(Object p0, Context p1) {
    }
}
