/*
 * Immutable grouping of an adapter, a listener of a BaseListener type and a string tag, with no
 * behaviour of its own.
 */
package unnamed;

public final class ListenerHolder2<AdapterT, ListenerT extends BaseListener> {

    public final AdapterT adapter;
    public final ListenerT listener;
    public final String tag;

    public ListenerHolder2(AdapterT adapter, ListenerT listener, String tag) {
        super();
        this.adapter = adapter;
        this.listener = listener;
        this.tag = tag;
    }
}
