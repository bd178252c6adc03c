// Stand-in for the Google Play services LocationListener (com.google.android.gms.location.LocationListener) under the name the code uses: the SDK is not served here.
package unnamed;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
