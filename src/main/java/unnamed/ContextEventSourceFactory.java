/*
 * Builds a ContextSignalsSupplier from a Context and an EventSource. get() reads both providers on
 * each call and builds a new instance through the static provide, which can also be called
 * directly with ready values; create is a static shorthand for the constructor.
 */
package unnamed;

import android.content.Context;

public final class ContextEventSourceFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<EventSource> eventSourceProvider;

    public ContextEventSourceFactory(Provider<Context> contextProvider, Provider<EventSource> eventSourceProvider) {
        this.contextProvider = contextProvider;
        this.eventSourceProvider = eventSourceProvider;
    }

    public static ContextSignalsSupplier provide(Context context, EventSource eventSource) {
        return new ContextSignalsSupplier(context, eventSource);
    }

    public static ContextEventSourceFactory create(Provider<Context> contextProvider, Provider<EventSource> eventSourceProvider) {
        return new ContextEventSourceFactory(contextProvider, eventSourceProvider);
    }

    @Override
    public final Object get() {
        // No caching: each call resolves both providers again and returns a new supplier.
        return provide(contextProvider.get(), eventSourceProvider.get());
    }
}
