// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class NativeJsonSourceFactory implements AnyProvider {
    public Object get() { return null; }
    public static Object provide(ClientModule p0) { return null; }
    public NativeJsonSourceFactory(ClientModule p0) {
    }
}
