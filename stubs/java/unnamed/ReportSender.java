// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.Looper;
import android.content.Context;

public class ReportSender {
    public ReportSender(Context p0, Looper p1, ImpressionEvent p2) {
    }
    public Object send() { return null; }
}
