// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class EventHandler {
    public EventHandler(EventSource p0, BrowserRenderSetter p1) {
    }
}
