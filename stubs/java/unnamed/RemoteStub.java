// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import android.os.Parcel;

public class RemoteStub {
    public RemoteStub(String p0) {
    }
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException  { return false; }
}
