// Stand-in: Google Play services ads internals (not served here), members called by unnamed/*.java only.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    public static class Info {
        public String getId() {
            return null;
        }
    }

    public static Info getAdvertisingIdInfo(android.content.Context context) {
        return new Info();
    }
}
