// Stand-in: an internal type of the Google ads SDK (what AppModule.requestHolder returns), members
// called by unnamed/*.java only.
package unnamed;

public class RequestHolder {
    public Object metadata() { return null; }
}
