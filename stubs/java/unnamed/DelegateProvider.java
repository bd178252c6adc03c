// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DelegateProvider<T> {
    public static void setDelegate(Provider p0, Provider p1) {}
}
