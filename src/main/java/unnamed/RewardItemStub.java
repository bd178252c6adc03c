/*
 * Binder stub for the reward-item interface. fromBinder() returns the in-process implementation
 * when the binder has one, or wraps the binder in a proxy otherwise. dispatchTransaction() answers
 * code 1 with the reward type and code 2 with the amount.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RewardItemStub extends RemoteStub implements IRewardItem {
    public RewardItemStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    public static IRewardItem fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        // A null binder gives null rather than a proxy.
        return localInterface instanceof IRewardItem ? (IRewardItem) localInterface : new RewardItemProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            String type = getType();
            // The no-exception header is written before the payload, so the reply has the layout
            // the proxy side reads in the standard AIDL format.
            reply.writeNoException();
            reply.writeString(type);
        } else if (code != 2) {
            // Any code other than 1 or 2 returns false to mark the transaction as not handled.
            return false;
        } else {
            int amount = getAmount();
            reply.writeNoException();
            reply.writeInt(amount);
        }
        return true;
    }
}
