// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RequestComponentImpl extends RequestComponent {
    public RequestComponentImpl(Object p0, RequestModule p1, Object p2) {
    }
}
