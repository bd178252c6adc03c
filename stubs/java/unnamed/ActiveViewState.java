// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class ActiveViewState {
    public Object visible;
    public Object timestamp;
    public ViewabilityEvent event;
}
