// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzdlr;

public interface AdRenderer<T> {
    Object render(AdRequestParams params, AdRequestInfo adRequestInfo, ListenerHolder2 listenerHolder2) throws zzdlr, zzcuh ;
    void load(AdRequestParams params, AdRequestInfo adRequestInfo, ListenerHolder2 listenerHolder2) throws zzdlr ;
}
