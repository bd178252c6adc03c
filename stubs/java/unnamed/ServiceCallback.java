// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;

public interface ServiceCallback {
    void execute(PackageService service) throws RemoteException ;
}
