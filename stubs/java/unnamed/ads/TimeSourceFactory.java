// Stand-in: an internal type of the Google ads SDK (a time source factory without inputs);
// AdComponent calls it TimeSourceFactory, a name unnamed/TimeSourceFactory.java already holds with
// a constructor that takes a clock, so it lives here and its user imports it.
package unnamed.ads;

import unnamed.AnyProvider;

public class TimeSourceFactory {
    public static AnyProvider instance() { return null; }
}
