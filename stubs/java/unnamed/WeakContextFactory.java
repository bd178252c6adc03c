// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class WeakContextFactory implements AnyProvider {
    public Object get() { return null; }
    public WeakContextFactory(ContextModule p0) {
    }
}
