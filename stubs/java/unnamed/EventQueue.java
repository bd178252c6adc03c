// Stand-in: the Queue interface of the Singular SDK (renamed; not served here), used by unnamed/EventQueueThread.java.
package unnamed;

public interface EventQueue {
    void add(String event);

    String peek();

    void remove();
}
