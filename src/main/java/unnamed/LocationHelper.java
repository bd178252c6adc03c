/*
 * Connects a GoogleApiClient for the location API as soon as it is built. On requestLocation it
 * subscribes to fused location updates and reverse-geocodes each fix to an address, which is
 * reported through LocationCallback. Connection success, failure, suspension, a missing
 * fine-location permission and geocoding problems all reach that callback, which may be null.
 * release() stops updates and drops the client; after that, requestLocation reports
 * "googleApiClient null".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    public LocationCallback callback;
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    public LocationUpdateListener locationListener;

    public interface LocationCallback {
        void onLocationFound(LocationHelper helper, LocationInfo locationInfo);
        void onLocationConnected(LocationHelper helper);
        void onLocationError(LocationHelper helper, String error);
    }

    public LocationHelper(Context context, LocationCallback callback){
        this.callback = callback;
        // The context is cast to Activity, so any other Context throws ClassCastException here;
        // connect() returns at once and the outcome arrives later in onConnected or
        // onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder((Activity)context)
                .addApi(LocationApis.api)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
    }

    /**
     * Updates are removed only if a listener was registered; because all three fields are cleared,
     * a second call does nothing, while the callback is kept.
     */
    public void release(){
        if(googleApiClient!=null && locationListener!=null){
            LocationApis.fusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
        }
        if(googleApiClient!=null){
            googleApiClient.disconnect();
        }
        locationListener = null;
        locationRequest = null;
        googleApiClient = null;
    }

    public void requestLocation(Context context){
        //Creating the Location Request object
        locationRequest = LocationRequest.H();
        locationRequest.L(100);
        locationRequest.J(1000);
        // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value reports an
        // error and no listener is built, though locationRequest has already been replaced.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
           if(callback!=null){
               callback.onLocationError(LocationHelper.this, "Fine Location Permission Not Granted");
           }
        } else {
            //Creating the listener that resolves each location to an address
            locationListener = location -> {
                // A new English-locale Geocoder is made for each update, so address names are
                // requested in English.
                Geocoder gcd = new Geocoder(context, Locale.ENGLISH);
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                AppLogger2.log("loaction", "lat: " + latitude + " long: " + longitude);

                //getting the location details
                try {
                    // At most one result is asked for, and only the first address is read below.
                    List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                    // A null or empty result reports "Error Location Address"; the debug log is
                    // written only when a callback exists.
                    if (addresses != null && addresses.size() > 0) {
                        String address1 = addresses.get(0).getAddressLine(0);
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();
                        String country = addresses.get(0).getCountryName();
                        String postalCode = addresses.get(0).getPostalCode();
                        String knownName = addresses.get(0).getFeatureName();
                        AppLogger2.log("location", "address: " + address1 + " " + city + " " + state);

                        // Any of state, city or country can be null when the geocoder has no value
                        // for it; the full Address is passed along too.
                        LocationInfo locationInfo = new LocationInfo(state, city, country, addresses.get(0));

                        if(callback!=null){
                            callback.onLocationFound(LocationHelper.this, locationInfo);
                        }
                    } else {
                        if(callback!=null){
                            callback.onLocationError(LocationHelper.this, "Error Location Address");
                            LogUtils.logDebug("Error Location Address");
                        }
                    }
                }catch (IOException e){
                    // Geocoder failures reach the callback with the exception's message, which may
                    // be null.
                    e.printStackTrace();
                    LogUtils.logException(e);
                    if(callback!=null){
                        callback.onLocationError(LocationHelper.this, e.getMessage());
                    }
                }
            };

            // googleApiClient becomes null in release(); in that case the listener is built but
            // never registered.
            if (googleApiClient != null) {
                LocationApis.fusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
            } else {
                if(callback!=null){
                    callback.onLocationError(LocationHelper.this, "googleApiClient null");
                }else{
                    LogUtils.logDebug("googleApiClient null");
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if(callback!=null){
            // Only signals the connection; no location request is started here.
            callback.onLocationConnected(LocationHelper.this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger2.log("loacation", "onConnectionFailed: " + connectionResult.getErrorMessage());
        if(callback!=null){
            // The error message from the result, possibly null, is forwarded as the error text.
            callback.onLocationError(LocationHelper.this, connectionResult.getErrorMessage());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        AppLogger2.log("loacation", "onConnectionSuspended: ");
        if(callback!=null){
            // The suspension cause is not passed on; every suspension reports the same fixed
            // message.
            callback.onLocationError(LocationHelper.this, "Connection Suspended");
        }
    }
}
