// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RequestExecutorFactory {
    public RequestExecutorFactory(Provider p0) {
    }
}
