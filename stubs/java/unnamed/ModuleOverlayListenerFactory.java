// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

public class ModuleOverlayListenerFactory {
    public static AnyProvider create(ListenerModule p0, Provider p1) { return null; }
}
