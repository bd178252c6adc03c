// Stand-in: Play services measurement's zzee (the measurement SDK's service bridge, renamed; not served here), members called by unnamed/AdUnitExposureCallback.java only.
package unnamed;

import android.os.RemoteException;

public class MeasurementBridge {
    public Service service;

    public static Service getService(MeasurementBridge bridge) {
        return bridge.service;
    }

    public interface Service {
        void beginAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;
    }

    public abstract class Operation implements Runnable {
        public final long timestamp = System.currentTimeMillis();

        public abstract void beginExposure() throws RemoteException;

        @Override
        public void run() {
            try {
                beginExposure();
            } catch (RemoteException ignored) {
            }
        }
    }
}
