// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;

public interface ts0 {
    Object read(i41 data) throws RemoteException ;
}
