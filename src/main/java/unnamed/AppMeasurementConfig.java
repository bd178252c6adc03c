package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzae;

@VisibleForTesting
public final class AppMeasurementConfig {

    public final Context context;

    public String appId;

    public String appInstanceId;

    public String appName;

    public boolean collectionEnabled = true;

    public long sessionTimeout;

    public Long timestamp;

    public zzae params;

    /**
     * Value of "dataCollectionDefaultEnabled" from the metadata bundle, if present.
     */
    public Boolean dataCollectionEnabled;

    /**
     * Construct an app measurement configuration.
     *
     * @param context        A context object; its application context is kept.
     * @param appMetadata    Optional metadata to copy values from.
     * @param timestamp      The timestamp to store.
     */
    @VisibleForTesting
    public AppMeasurementConfig(Context context, zzae appMetadata, Long timestamp) {
        // Both the context and its application context must be non-null. Only the application
        // context is kept.
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.timestamp = timestamp;
        // Without metadata the defaults remain. collectionEnabled is true, sessionTimeout is 0,
        // the ids and name are null, and dataCollectionEnabled is null.
        if (appMetadata != null) {
            this.params = appMetadata;
            this.appId = appMetadata.f;
            this.appInstanceId = appMetadata.e;
            this.appName = appMetadata.d;
            this.collectionEnabled = appMetadata.c;
            this.sessionTimeout = appMetadata.b;

            Bundle bundle = appMetadata.g;
            // This stays null when the bundle is absent. When the bundle lacks the key, it becomes
            // true.
            if (bundle != null) {
                this.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }


}
