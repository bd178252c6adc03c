// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class EventComponentFactoryImpl extends EventComponentFactory {
    public EventComponentFactoryImpl(Object p0, Object p1) {
    }
}
