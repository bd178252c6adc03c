// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ViewTrackerRunnable {
    public static Object create(ViewTracker p0) { return null; }
}
