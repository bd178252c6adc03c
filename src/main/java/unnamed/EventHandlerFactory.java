/*
 * Builds a new EventHandler on every get. It pulls an EventSource and a BrowserRenderSetter from
 * the two providers at call time, not at construction.
 */
package unnamed;

public final class EventHandlerFactory implements Factory {
    public final Provider<EventSource> eventSourceProvider;
    /**
     * Despite its name, this supplies the BrowserRenderSetter passed as the handler's second
     * argument.
     */
    public final Provider<BrowserRenderSetter> contextProvider;

    public EventHandlerFactory(Provider<EventSource> eventSourceProvider, Provider<BrowserRenderSetter> contextProvider) {
        this.eventSourceProvider = eventSourceProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static EventHandlerFactory create(Provider<EventSource> eventSourceProvider, Provider<BrowserRenderSetter> contextProvider) {
        return new EventHandlerFactory(eventSourceProvider, contextProvider);
    }

    @Override
    public final Object get() {
        EventSource eventSource = eventSourceProvider.get();
        BrowserRenderSetter browserRenderSetter = contextProvider.get();
        return new EventHandler(eventSource, browserRenderSetter);
    }
}
