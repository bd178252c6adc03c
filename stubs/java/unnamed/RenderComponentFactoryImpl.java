// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class RenderComponentFactoryImpl extends RenderComponentFactory {
    public RenderComponentFactoryImpl(Object p0, Object p1) {
    }
}
