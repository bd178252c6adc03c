// Stand-in: the Play services API's client key holder (renamed; not served here), read by unnamed/ClientApiMethod.java.
package unnamed;

public final class ServiceApi {
    public static final Object CLIENT_KEY = new Object();
}
