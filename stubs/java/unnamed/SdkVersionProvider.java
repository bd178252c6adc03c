// Stand-in: the Facebook SDK's FacebookSdk.getSdkVersion (renamed; the SDK is not served here), called by unnamed/AnalyticsLogger.java.
package unnamed;

public final class SdkVersionProvider {
    public static String getSdkVersion() {
        return "0.0.0";
    }
}
