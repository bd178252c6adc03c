// Stand-in: the ads SDK's banner service bundle; AdRequestHandler calls it ServiceBundle, a name
// unnamed/ServiceBundle.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.ListenerRegistry;
import unnamed.nl1;

public class ServiceBundle {
    public nl1 getEventSink() { return null; }

    public ListenerRegistry getListenerRegistry() { return null; }

    public Object getRenderedAd() { return null; }

    public Object getAd() { return null; }
}
