// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class PreloadComponentFactoryImpl extends PreloadComponentFactory {
    public PreloadComponentFactoryImpl(Object p0, Object p1) {
    }
}
