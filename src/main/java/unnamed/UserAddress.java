package unnamed;

/**
 * Where the user is: state, district, country and the full address line, as sent with
 * SET_USER_ADDRESS.
 */
public class UserAddress {
    public String state;
    public String district;
    public String country;
    public String rawAddress;

    public UserAddress(String state, String district, String country, String rawAddress) {
        this.state = state;
        this.district = district;
        this.country = country;
        this.rawAddress = rawAddress;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getRawAddress() {
        return rawAddress;
    }
}
