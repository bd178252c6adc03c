/*
 * Opens a full-screen ad overlay for an ad whose controller comes from a future. open() reads the
 * controller and marks the WebViewBridge's overlay as active. It then builds overlay options from
 * the caller's close permission, network availability and the immersive setting. Finally it
 * launches the overlay with a parcel carrying the controller's presenter, the bridge, orientation,
 * slot, overlay URL and both ad identifiers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzbbg;

public final class AdOverlayLauncher implements OverlayOpener {
    public final Context appContext;
    public final zzbbg adConfig;
    public final AdConfig settings;
    public final AdFuture<AdController> dataSource;
    public final WebViewBridge sessionManager;

    public AdOverlayLauncher(Context context, zzbbg slot, AdFuture<AdController> dataSource, AdConfig config, WebViewBridge sessionManager) {
        this.appContext = context;
        this.adConfig = slot;
        this.dataSource = dataSource;
        this.settings = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public final void open(boolean allowClose, Context context) {
        AdController controller = AdFutures.getDone(this.dataSource);
        this.sessionManager.setOverlayActive(true);
        zzp.zzkp();
        // Network availability is checked against the stored application context, while the
        // overlay itself is launched with the context passed to open().
        boolean hasNetwork = DeviceUtils.hasNetwork(this.appContext);
        zzi info = new zzi(false, hasNetwork, false, 0f, -1, allowClose, this.settings.immersiveOverlay, false);
        zzp.zzko();
        AdPresenter presenter = controller.adPresenter();
        int orientation = this.settings.orientation;
        zzn.zza(context, new AdOverlayInfoParcel(null, presenter, null, this.sessionManager, orientation, this.adConfig, this.settings.overlayUrl, info, this.settings.adIdentifiers.secondary, this.settings.adIdentifiers.primary), true);
    }

    public AdOverlayLauncher(Context context, zzbbg slot, AdFuture dataSource, AdConfig config, WebViewBridge sessionManager, LauncherAccess access) {
        this(context, slot, dataSource, config, sessionManager);
    }
}
