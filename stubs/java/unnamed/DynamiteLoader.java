// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;

public interface DynamiteLoader {
    int getLocalModuleVersion(AdEventData wrapper, String str, boolean flag) throws RemoteException ;
    AdEventData loadModuleContext(AdEventData wrapper, String str, int i) throws RemoteException ;
    int getLoaderVersion() throws RemoteException ;
    AdEventData createModuleContext(AdEventData wrapper, String str, int i) throws RemoteException ;
    int getModuleVersion(AdEventData wrapper, String str, boolean flag) throws RemoteException ;
}
