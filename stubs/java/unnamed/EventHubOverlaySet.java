// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;
import com.google.android.gms.ads.internal.overlay.zzo;

public class EventHubOverlaySet {
    public static AnyProvider create(EventHub p0) { return null; }
}
