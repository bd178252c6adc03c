// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class CustomRendererFactory<T> implements Provider<CustomRenderer<T>> {
    public CustomRendererFactory(Object p0, Object p1, Object p2, Object p3) {
    }
    public CustomRenderer<T> get() { return null; }
}
