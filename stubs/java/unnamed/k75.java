// Stand-in: obfuscated Crashlytics Logger of the bundled Crashlytics (not served here), members called by unnamed/MarkerFile.java only.
package unnamed;

import android.util.Log;

public class k75 {
    public static final k75 DEFAULT = new k75();

    public static k75 f() {
        return DEFAULT;
    }

    public void e(String message, Throwable t) {
        Log.e("FirebaseCrashlytics", message, t);
    }
}
