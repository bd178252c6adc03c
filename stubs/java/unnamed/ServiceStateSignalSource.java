// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ServiceStateSignalSource extends SignalSource {
    public ServiceStateSignalSource(Object p0, Object p1) {
    }
}
