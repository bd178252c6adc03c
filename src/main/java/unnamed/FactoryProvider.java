/*
 * Supplies a BrowserRenderSignal by submitting a task to the event source. The signal is built
 * from the stored setter only when that task runs, and the event source's pending result is
 * returned.
 */
package unnamed;

public final class FactoryProvider implements AsyncValueProvider<BrowserRenderSignal> {
    public final EventSource eventSource;
    public final BrowserRenderSetter browserRenderSetter;

    public FactoryProvider(EventSource eventSource, BrowserRenderSetter browserRenderSetter) {
        this.eventSource = eventSource;
        this.browserRenderSetter = browserRenderSetter;
    }

    @Override
    public final PendingResult<BrowserRenderSignal> provide() {
        return this.eventSource.submit(() -> new BrowserRenderSignal(this.browserRenderSetter));
    }
}
