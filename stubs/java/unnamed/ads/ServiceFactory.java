// Stand-in: the ads SDK's banner service factory; AdRequestHandler calls it ServiceFactory, a name
// unnamed/ServiceFactory.java already holds, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.AdViewParameters;
import unnamed.RenderRequest;

public class ServiceFactory {
    public ServiceBundle create(RenderRequest request, AdViewParameters parameters) { return null; }
}
