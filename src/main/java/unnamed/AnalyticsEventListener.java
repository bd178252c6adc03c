package unnamed;

import android.os.Bundle;

/**
 * An implementation of {@link AnalyticsListener} that forwards all events to a provided
 * {@link AppMeasurementProxy}.
 */
public class AnalyticsEventListener implements AnalyticsListener {

    public final AppMeasurementProxy analytics;

    public AnalyticsEventListener(AppMeasurementProxy analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // Every event is forwarded with the fixed first argument "clx". The name and bundle pass
        // through unchanged.
        analytics.logEvent("clx", name, bundle);
    }
}
