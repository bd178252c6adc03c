// Stand-in: the Api interface of the Singular SDK (renamed; not served here), called by unnamed/EventQueueThread.java.
package unnamed;

public interface Api {
    /** Sends the event; true once it is delivered. */
    boolean send(SingularInstance instance);
}
