/*
 * Declares calls for logging named events and setting user properties under an origin, and for
 * registering a listener of numbered messages with extras, which returns a handle.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface AppMeasurementProxy {
    @KeepForSdk
    void logEvent(String origin, String name, Bundle params);

    @KeepForSdk
    void setUserProperty(String origin, String name, Object value);

    @KeepForSdk
    Handle registerListener(String origin, Listener listener);

    @KeepForSdk
    interface Handle {}

    @KeepForSdk
    interface Listener {
        @KeepForSdk
        void onMessage(int id, Bundle extras);
    }
}
