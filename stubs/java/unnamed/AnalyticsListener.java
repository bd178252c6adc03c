// Stand-in: Crashlytics' analytics event logger interface (renamed; the bundled Crashlytics is not served here), implemented by unnamed/AnalyticsEventListener.java.
package unnamed;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String name, Bundle params);
}
