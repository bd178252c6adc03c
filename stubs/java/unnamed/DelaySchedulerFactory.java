// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class DelaySchedulerFactory implements AnyProvider {
    public Object get() { return null; }
    public static DelayScheduler create(Object p0, Object p1) { return null; }
    public DelaySchedulerFactory(Provider p0, Provider p1) {
    }
}
