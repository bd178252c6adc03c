// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.IBinder;

public class RewardItemProxy implements IRewardItem {
    public String getType() { return null; }
    public int getAmount() { return 0; }
    public RewardItemProxy(IBinder p0) {
    }
}
