// Stand-in: the Facebook SDK's com.facebook.internal.Validate (the SDK is not served here), called by unnamed/AccessTokenCache.java.
package unnamed;

public final class Validate {
    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
