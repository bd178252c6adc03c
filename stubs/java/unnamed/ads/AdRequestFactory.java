// Stand-in: an internal type of the Google ads SDK (the factory of a signal request's AdRequest);
// AdComponent calls it AdRequestFactory, a name unnamed/AdRequestFactory.java already holds with
// another constructor, so it lives here and its user imports it.
package unnamed.ads;

public class AdRequestFactory {
    public AdRequestFactory(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
