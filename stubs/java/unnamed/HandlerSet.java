// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class HandlerSet {
    public HandlerSet(Object p0) {
    }
}
