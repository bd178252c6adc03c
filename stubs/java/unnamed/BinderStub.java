// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import android.os.Parcel;

public class BinderStub {
    public BinderStub(String p0) {
    }
    public boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException  { return false; }
}
