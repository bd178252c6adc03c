// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;
import android.net.Uri;

public class da0 {
    public double L3() { return 0; }
    public u50 S1() throws RemoteException  { return null; }
    public Uri a0() throws RemoteException  { return null; }
    public int getHeight() { return 0; }
    public int getWidth() { return 0; }
}
