/*
 * Operation that asks the owner bridge's service to begin exposure tracking for one ad unit, using
 * the timestamp inherited from the operation base.
 */
package unnamed;

import android.os.RemoteException;

public final class AdUnitExposureCallback extends MeasurementBridge.Operation {
    public final String adUnitId;
    public final MeasurementBridge owner;

    public AdUnitExposureCallback(MeasurementBridge owner, String adUnitId) {
        // Extending a non-static inner class needs an enclosing instance, supplied here as the
        // owner.
        owner.super();
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void beginExposure() throws RemoteException {
        MeasurementBridge.getService(this.owner).beginAdUnitExposure(this.adUnitId, timestamp);
    }
}
