// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ProviderMapFactory {
    public static ProviderMapBuilder builder(int p0) { return null; }
}
