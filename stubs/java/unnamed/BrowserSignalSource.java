// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class BrowserSignalSource extends SignalSource {
    public BrowserSignalSource(Object p0, BrowserSettings p1) {
    }
}
