// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import com.google.android.gms.internal.ads.zzcbc;
import android.content.Context;

public interface AdPresenter {
    void show(boolean immersive, Context context) throws zzcbc ;
}
