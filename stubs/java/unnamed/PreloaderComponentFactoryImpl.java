// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PreloaderComponentFactoryImpl extends PreloaderComponentFactory {
    public PreloaderComponentFactoryImpl(Object p0, Object p1) {
    }
}
