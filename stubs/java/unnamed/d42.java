// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class d42 {
    public static ProviderFactory a() { return null; }
}
