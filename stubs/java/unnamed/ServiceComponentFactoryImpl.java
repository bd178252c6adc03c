// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ServiceComponentFactoryImpl extends ServiceComponentFactory {
    public ServiceComponentFactoryImpl(Object p0, Object p1) {
    }
}
