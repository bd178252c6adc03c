// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActivityCallbackAdapter {
    public ActivityCallbackAdapter(ActivityListenerSet p0, ActivityCallback p1) {
    }
}
