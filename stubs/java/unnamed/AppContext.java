// Stand-in: the Facebook SDK's FacebookSdk.getApplicationContext (renamed; the SDK is not served here), called by unnamed/SuggestedEventsHistory.java.
package unnamed;

import android.content.Context;

public final class AppContext {
    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
