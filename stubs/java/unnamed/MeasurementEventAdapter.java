// Stand-in: the Firebase analytics connector's event listener adapter (renamed; not served here), made by unnamed/ListenerHolder.java.
package unnamed;

public class MeasurementEventAdapter {
    public final ListenerHolder holder;

    public MeasurementEventAdapter(ListenerHolder holder) {
        this.holder = holder;
    }
}
