// Stand-in: ApiStartSession of the Singular SDK (renamed; not served here), checked for by unnamed/EventQueueThread.java.
package unnamed;

public class SessionApi extends BaseApi {
}
