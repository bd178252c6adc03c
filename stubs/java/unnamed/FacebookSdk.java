// Stand-in: the Facebook SDK's com.facebook.FacebookSdk (the SDK is not served here), called by unnamed/AccessTokenCache.java; the application context is the one unnamed.AppContext holds.
package unnamed;

import android.content.Context;

public final class FacebookSdk {
    /** The stand-in SDK is never initialized, so the legacy token store is not used. */
    public static boolean isInitialized() {
        return false;
    }

    public static Context getApplicationContext() {
        return AppContext.getApplicationContext();
    }
}
