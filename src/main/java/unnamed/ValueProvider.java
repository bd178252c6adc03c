/*
 * Provides a RequestIdInjector for the stored request id, returned through
 * PendingResults.completed rather than as submitted work.
 */
package unnamed;

public final class ValueProvider implements AsyncValueProvider<RequestIdInjector> {
    public String requestId;

    public ValueProvider(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public final PendingResult<RequestIdInjector> provide() {
        return PendingResults.completed(new RequestIdInjector(this.requestId));
    }
}
