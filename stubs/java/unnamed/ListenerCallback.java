// Stand-in: the result callback of a listener registration of Play services base/location (renamed; not served here), made by unnamed/ListenerOperation.java.
package unnamed;

public final class ListenerCallback {
    public final ListenerOperation operation;

    public ListenerCallback(ListenerOperation operation) {
        this.operation = operation;
    }
}
