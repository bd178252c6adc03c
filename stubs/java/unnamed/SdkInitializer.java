// Stand-in for the push/engagement SDK the app hands its FCM token to (obfuscated in the first commit as unnamed.SdkInitializer): that SDK can't be had, so the token is only kept.
package unnamed;

public class SdkInitializer {

    public static String pushToken;

    public static void setPushToken(String token) {
        pushToken = token;
    }
}
