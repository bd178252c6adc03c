package unnamed;

import android.location.Address;

/**
 * A resolved location: state, city and country of the first geocoder address, with the address.
 */
public class LocationInfo {
    public String state;
    public String city;
    public String country;
    public Address address;

    public LocationInfo(String state, String city, String country, Address address) {
        this.state = state;
        this.city = city;
        this.country = country;
        this.address = address;
    }
}
