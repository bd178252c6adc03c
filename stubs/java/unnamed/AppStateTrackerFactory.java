// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class AppStateTrackerFactory implements AnyProvider {
    public Object get() { return null; }
    public AppStateTrackerFactory(LifecycleModule p0) {
    }
}
