// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzuw;

public class AppSettingsReceiver {
    public Object setAppSettings(zzuw p0) { return null; }
}
