// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;
import com.google.android.gms.ads.VideoController;

public class EventHubVideoSet {
    public static AnyProvider create(EventHub p0) { return null; }
}
