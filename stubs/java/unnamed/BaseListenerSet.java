// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

import java.util.Set;

public class BaseListenerSet<T> {
    public BaseListenerSet(Set p0) {
    }
    public void addListener(Object p0) {}
    public void notifyListeners(ListenerAction<T> p0) {}
}
