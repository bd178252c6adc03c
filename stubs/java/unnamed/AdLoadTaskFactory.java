// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.Context;

public class AdLoadTaskFactory implements AnyProvider {
    public Object get() { return null; }
    public static AdLoadTask provide(AdDisplayContext p0, Context p1, WebViewBridge p2, OverlayOpener p3, ListenerGroup p4, Object p5, DisplayTracker p6, Object p7, Object p8, TimeSource p9) { return null; }
    public AdLoadTaskFactory(Provider p0, Provider p1) {
    }
}
