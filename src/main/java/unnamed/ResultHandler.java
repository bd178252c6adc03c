/*
 * Publishes the installation id once a response is registered, unregistered or errored; errors
 * passed to handleError are never handled here.
 */
package unnamed;

public class ResultHandler implements ResultListener2 {
    public final ResultPublisher<String> resultPublisher;

    public ResultHandler(final ResultPublisher<String> resultPublisher) {
        this.resultPublisher = resultPublisher;
    }

    @Override
    public boolean handleResponse(Response2 response) {
        // Returns true only after publishing, and an errored response publishes too. Any other
        // state returns false without publishing.
        if(response.isUnregistered() || response.isRegistered() || response.isErrored()) {
            resultPublisher.trySetResult(response.getInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public boolean handleError(Response2 response, Exception ex) {
        return false;
    }
}
