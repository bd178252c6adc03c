// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeViewabilityEmitterFactory {
    public NativeViewabilityEmitterFactory(Object p0, Provider p1) {
    }
}
