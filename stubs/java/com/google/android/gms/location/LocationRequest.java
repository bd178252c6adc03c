// Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest): the SDK is not served here; holds priority and interval.
package com.google.android.gms.location;

public class LocationRequest {
    public int priority;
    public long interval;

    /** Creates a request. */
    public static LocationRequest H() {
        return new LocationRequest();
    }

    /** Sets the priority (100 = high accuracy). */
    public LocationRequest L(int priority) {
        this.priority = priority;
        return this;
    }

    /** Sets the update interval in ms. */
    public LocationRequest J(long interval) {
        this.interval = interval;
        return this;
    }
}
