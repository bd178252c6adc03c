// Stand-in: an internal type of the Google ads SDK (a module's event-handler element); AdsComponent
// calls it EventHandlerFactory, a name unnamed/EventHandlerFactory.java already holds with another
// create(Provider, Provider), so it lives here and its user imports it.
package unnamed.ads;

import unnamed.ActivityModule;
import unnamed.EventSource;

public class EventHandlerFactory {
    public static Object create(ActivityModule p0, EventSource p1) { return null; }
}
