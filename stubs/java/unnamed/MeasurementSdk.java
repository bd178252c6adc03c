// Stand-in: the Firebase analytics connector's measurement SDK handle (AppMeasurementSdk, renamed; not served here), member called by unnamed/ListenerHolder.java only.
package unnamed;

public class MeasurementSdk {
    public MeasurementEventAdapter listener;

    public void registerEventListener(MeasurementEventAdapter listener) {
        this.listener = listener;
    }
}
