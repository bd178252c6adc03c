/*
 * Adapter for the zzt callback interface: when zzuz is invoked, it calls onOverlayDismissed on the
 * stored controller. create returns a new instance typed as zzt.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzt;

public final class OverlayDismissListener implements zzt {
    public final OverlayController controller;

    public OverlayDismissListener(OverlayController controller) {
        this.controller = controller;
    }

    public static zzt create(OverlayController controller) {
        return new OverlayDismissListener(controller);
    }

    @Override
    public final void zzuz() {
        this.controller.onOverlayDismissed();
    }
}
