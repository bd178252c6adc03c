package unnamed;

/**
 * A named registration point for ServiceClient instances.
 */
public interface ServiceHandle {

    /**
     * Returns the name associated with this handle.
     */
    String getName();

    /**
     * Registers the given {@link ServiceClient}.
     *
     * @param client the client to register
     * @see #getName()
     */
    void register(ServiceClient client);
}
