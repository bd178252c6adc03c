// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AdEventEmitterFactory implements AnyProvider {
    public Object get() { return null; }
    public static AnyProvider create(Provider p0) { return null; }
    public AdEventEmitterFactory(LifecycleModule p0) {
    }
}
