// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class InternalDelegateFactory implements AnyProvider {
    public Object get() { return null; }
    public InternalDelegateFactory(LifecycleModule p0) {
    }
}
