// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import android.os.IBinder;

public class bi3 {
    public bi3(IBinder p0, String p1) {
    }
    public void a2(int code) throws RemoteException  {}
    public void f5() throws RemoteException  {}
}
