// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class SetProviderFactory {
    public static SetProviderBuilder builder(int p0, int p1) { return null; }
}
