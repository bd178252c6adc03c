// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import unnamed.inject.ValueProvider;
import android.content.Context;

public class AdLoadTaskFactory {
    public static AdLoadTask provide(AdDisplayContext p0, Context p1, WebViewBridge p2, OverlayOpener p3, ListenerGroup p4, Object p5, DisplayTracker p6, Object p7, Object p8, TimeSource p9) { return null; }
    public AdLoadTaskFactory(ValueProvider p0, ValueProvider p1) {
    }
}
