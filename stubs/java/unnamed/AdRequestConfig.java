// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.content.pm.PackageInfo;
import java.util.List;
import android.content.pm.ApplicationInfo;
import com.google.android.gms.internal.ads.zzbbg;

public class AdRequestConfig {
    public AdRequestConfig(AppInfo p0, zzbbg p1, ApplicationInfo p2, String p3, List p4, PackageInfo p5, Future p6, DeviceInfo p7, String p8, SignalSource p9) {
    }
}
