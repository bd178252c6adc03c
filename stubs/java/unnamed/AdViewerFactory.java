// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdViewerFactory {
    public AdViewerFactory(InstanceProvider p0, InstanceProvider p1) {
    }
}
