/*
 * Abstract rb1 subclass declaring four getters that concrete subclasses must supply.
 */
package unnamed;

public abstract class ServiceBundle extends rb1 {

    public abstract sv1 getTokenProvider();

    public abstract s91 getStorage();

    public abstract nl1 getEventSink();

    public abstract l92 getRequestQueue();
}
