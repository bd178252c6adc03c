// Stand-in: the Facebook SDK's com.facebook.LegacyTokenHelper (the SDK is not served here), called by unnamed/AccessTokenCache.java; the legacy token store of older SDKs, in its own shared preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public final class LegacyTokenHelper {
    public static final String TOKEN_KEY = "com.facebook.TokenCachingStrategy.Token";
    public static final String EXPIRATION_DATE_KEY = "com.facebook.TokenCachingStrategy.ExpirationDate";

    public final SharedPreferences cache;

    public LegacyTokenHelper(Context context) {
        this.cache = context.getSharedPreferences("com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY", Context.MODE_PRIVATE);
    }

    public Bundle getTokenInformation() {
        Bundle bundle = new Bundle();
        if (cache.contains(TOKEN_KEY)) {
            bundle.putString(TOKEN_KEY, cache.getString(TOKEN_KEY, null));
        }
        if (cache.contains(EXPIRATION_DATE_KEY)) {
            bundle.putLong(EXPIRATION_DATE_KEY, cache.getLong(EXPIRATION_DATE_KEY, 0L));
        }
        return bundle;
    }

    public void clear() {
        cache.edit().clear().apply();
    }

    public static boolean hasTokenInformation(Bundle bundle) {
        String token = bundle.getString(TOKEN_KEY);
        return token != null && token.length() != 0;
    }
}
