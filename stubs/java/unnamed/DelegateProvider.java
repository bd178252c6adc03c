// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DelegateProvider<T> implements AnyProvider<T> {
    public T get() { return null; }
    public static void setDelegate(Provider p0, Provider p1) {}
}
