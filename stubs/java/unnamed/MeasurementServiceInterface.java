// Stand-in: IMeasurementService of Play services measurement (renamed, not served here), implemented by unnamed/MeasurementServiceProxy.java.
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzkw;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    void registerApp(zzn appMetadata) throws RemoteException;
    void logEventBundle(Bundle bundle, zzn appMetadata) throws RemoteException;
    List<zzkw> getUserProperties(String origin, String name, boolean includeInternal, zzn appMetadata) throws RemoteException;
    List<zzkw> getAllUserProperties(zzn appMetadata, boolean includeInternal) throws RemoteException;
    byte[] getSerializedEvent(zzar event, String appId) throws RemoteException;
    void deleteAllData(zzn appMetadata) throws RemoteException;
    void logEvent(zzar event, zzn appMetadata) throws RemoteException;
    void recordActivity(long timestamp, String name, String origin, String appId) throws RemoteException;
    void setUserProperty(zzkw property, zzn appMetadata) throws RemoteException;
    void clearAll(zzn appMetadata) throws RemoteException;
    List<zzw> getConditionalUserProperties(String appId, String origin, String name) throws RemoteException;
    List<zzw> getConditionalUserPropertiesForApp(String origin, String name, zzn appMetadata) throws RemoteException;
    void setConditionalUserProperty(zzw conditionalProperty) throws RemoteException;
    String getAppInstanceId(zzn appMetadata) throws RemoteException;
    void clearConditionalUserProperty(zzw conditionalProperty, zzn appMetadata) throws RemoteException;
    List<zzkw> getUserPropertiesByOrigin(String appId, String origin, String name, boolean includeInternal) throws RemoteException;
    void logEventWithOrigin(zzar event, String appId, String origin) throws RemoteException;
    void endSession(zzn appMetadata) throws RemoteException;
}
