/*
 * Reads the "action" entry of a message map and calls the target's pause method (zzkl) or resume
 * method (zzkm). Any other action, or a missing one, does nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzk;

import java.util.Map;

public final class PauseResumeHandler implements rd0 {
    @Override
    public final void a(Object target, Map map) {
        zzk bridge = (WebViewBridge) target;
        String action = (String) map.get("action");
        if ("pause".equals(action)) {
            bridge.zzkl();
        } else if ("resume".equals(action)) {
            bridge.zzkm();
        }
    }
}
