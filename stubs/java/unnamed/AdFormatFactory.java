// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdFormatFactory {
    public AdFormatFactory(ContextModule p0) {
    }
    public AdFormatFactory(Provider p0, Provider p1, Provider p2) {
    }
}
