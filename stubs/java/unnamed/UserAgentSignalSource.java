// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class UserAgentSignalSource {
    public UserAgentSignalSource(String p0, BackgroundExecutor p1, RuntimeInfo p2) {
    }
}
