// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.IBinder;

public class RewardItemProxy {
    public RewardItemProxy(IBinder p0) {
    }
}
