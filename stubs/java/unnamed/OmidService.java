// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import android.os.RemoteException;

public interface OmidService {
    String getVersion() throws RemoteException ;
    boolean initialize(AdEventData adEventData) throws RemoteException ;
    void finishSession(AdEventData adEventData) throws RemoteException ;
    void registerView(AdEventData adEventData, AdEventData adEventData2) throws RemoteException ;
    void startSession(AdEventData adEventData) throws RemoteException ;
    void addObstruction(AdEventData adEventData, AdEventData adEventData2) throws RemoteException ;
    AdEventData createSession(String version, AdEventData adEventData, String referenceData, String impressionOwner, String mediaOwner, String sourceName) throws RemoteException ;
}
