// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import android.os.IBinder;
import android.os.Parcel;

public class bi3 {
    public bi3(IBinder p0, String p1) {
    }
    public Parcel I0() { return null; }
    public void Z0(int p0, Parcel p1) throws RemoteException {}
    public void a2(int code) throws RemoteException  {}
    public void f5() throws RemoteException  {}
}
