/*
 * Binds a measurement callback to an adapter built with this holder and registers that adapter on
 * the SDK once listener and owner are set; getListener returns the callback.
 */
package unnamed;

public final class ListenerHolder {
    public MeasurementSdk owner;
    public MeasurementEventAdapter adapter;

    public AppMeasurementProxy.Listener listener;

    public ListenerHolder(MeasurementSdk sdk, AppMeasurementProxy.Listener eventCallback) {
        this.listener = eventCallback;
        this.owner = sdk;
        MeasurementEventAdapter adapter = new MeasurementEventAdapter(this);
        this.adapter = adapter;
        this.owner.registerEventListener(adapter);
    }

    public static AppMeasurementProxy.Listener getListener(ListenerHolder holder) {
        return holder.listener;
    }
}
