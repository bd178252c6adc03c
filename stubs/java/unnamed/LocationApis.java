// Stand-in for Google Play services LocationServices (API, FusedLocationApi) under the name the code uses: the SDK is not served here; updates come from the platform LocationManager's last known fix.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

public class LocationApis {

    public static final Object api = new Object();
    public static final FusedLocationApi fusedLocationApi = new FusedLocationApi();

    public static class FusedLocationApi {

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationUpdateListener listener) {
            try {
                LocationManager manager = (LocationManager) client.activity.getSystemService(Context.LOCATION_SERVICE);
                if (manager == null) return;
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null) {
                        listener.onLocationChanged(location);
                        return;
                    }
                }
            } catch (SecurityException e) {
                LogUtils.logException(e);
            }
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationUpdateListener listener) {
        }
    }
}
