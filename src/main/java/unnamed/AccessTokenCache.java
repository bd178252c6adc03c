/*
 * Caches an access token as a JSON string in shared preferences, with a fallback to a legacy token
 * store when the SDK reports it is initialized. getToken prefers the JSON entry. If that entry is
 * absent, it reads the legacy store; on success it copies the token into preferences and clears
 * the legacy store, so later reads take the JSON path. The legacy helper is built lazily through
 * an injectable factory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenCache {
  public final SharedPreferences sharedPreferences;
  public final TokenHelperFactory helperFactory;
  /**
   * Null until getTokenHelper first builds it through helperFactory.
   */
  public LegacyTokenHelper tokenHelper;

  public AccessTokenCache(SharedPreferences sharedPreferences,
                   TokenHelperFactory helperFactory) {
    this.sharedPreferences = sharedPreferences;
    this.helperFactory = helperFactory;
  }

  public void clear() {
    // Only the JSON entry is removed here; the legacy store is touched only when
    // isLegacyCacheSupported holds.
    sharedPreferences.edit().remove("com.facebook.AccessTokenManager.CachedAccessToken").apply();
    if (isLegacyCacheSupported()) {
      getTokenHelper().clear();
    }
  }

  public AccessToken getToken() {
    // The key's presence decides the branch, so an entry that exists but fails to parse yields
    // null without consulting the legacy store.
    boolean cachedValueFound = hasCachedToken();

    AccessToken token = null;
    if (cachedValueFound) {
      token = loadToken();
    } else if (isLegacyCacheSupported()) {
      token = loadLegacyToken();
      if (token != null) {
        // Save happens before clear, so a token read from the legacy store is never dropped
        // between the two stores.
        saveToken(token);
        getTokenHelper().clear();
      }
    }

    return token;
  }

  public void saveToken(AccessToken accessToken) {
    Validate.notNull(accessToken, "accessToken");

    try {
      JSONObject jsonObject = accessToken.toJSONObject();
      sharedPreferences.edit().putString(
        "com.facebook.AccessTokenManager.CachedAccessToken", jsonObject.toString()).apply();
    } catch (JSONException ex) {
      // a token that cannot be serialized is not cached
    }
  }


  public final boolean isLegacyCacheSupported() {
    return FacebookSdk.isInitialized();
  }

  public final boolean hasCachedToken() {
    return sharedPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken");
  }

  public final AccessToken loadToken() {
    String tokenKey = sharedPreferences.getString(
      "com.facebook.AccessTokenManager.CachedAccessToken", null);
    if (tokenKey != null) {
      try {
        // A JSON error from parsing or from createFromJSONObject yields null instead of
        // propagating.
        return AccessToken.createFromJSONObject(new JSONObject(tokenKey));
      } catch (JSONException ex) {
        return null;
      }
    }
    return null;
  }

  public final AccessToken loadLegacyToken() {
    LegacyTokenHelper helper = getTokenHelper();
    Bundle bundle = helper.getTokenInformation();
    // A null bundle, or one without token information, gives null.
    if (bundle != null && LegacyTokenHelper.hasTokenInformation(bundle)) {
      AccessToken token = AccessToken.createFromLegacyCache(bundle);
      return token;
    }

    return null;
  }

  public final LegacyTokenHelper getTokenHelper() {
    // The unsynchronized test skips locking once the helper exists, and the inner test stops two
    // threads that both saw null from creating two helpers.
    if (tokenHelper == null) {
      synchronized (this) {
        if (tokenHelper == null) {
          tokenHelper = helperFactory.createHelper();
        }
      }
    }
    return tokenHelper;
  }

  public static class TokenHelperFactory {
    public LegacyTokenHelper createHelper() {
      return new LegacyTokenHelper(FacebookSdk.getApplicationContext());
    }
  }

  public AccessTokenCache() {
    // Default wiring uses a private preferences file opened from the SDK's application context.
    this(
      FacebookSdk.getApplicationContext().getSharedPreferences(
        "com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE),
      new TokenHelperFactory()
      );
  }
}
