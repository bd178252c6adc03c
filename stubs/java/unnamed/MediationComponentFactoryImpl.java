// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class MediationComponentFactoryImpl extends MediationComponentFactory {
    public MediationComponentFactoryImpl(Object p0, Object p1) {
    }
}
