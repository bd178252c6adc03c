// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PendingResults {
    public static PendingResult completed(RequestIdInjector p0) { return null; }
}
