package unnamed;

import com.google.android.gms.internal.ads.zzuw;

/**
 * Action that passes the app settings to an {@link AppSettingsReceiver}.
 */
public final class AppSettingsSetter implements ListenerAction {

    /**
     * apply() casts its argument, so it must be an AppSettingsReceiver or a ClassCastException is
     * thrown.
     */
    public final zzuw appSettings;

    public AppSettingsSetter(zzuw appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * Passes the app settings to the given receiver.
     *
     * @param adapter the {@link AppSettingsReceiver} to update.
     */
    @Override
    public final void apply(Object adapter) {
        // set the app settings to the adapter
        ((AppSettingsReceiver) adapter).setAppSettings(appSettings);
    }
}
