package in.ludo.supreme.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.PaymentConfig;
import unnamed.RemoteConfig;
import unnamed.StepFlow;
import unnamed.UserDetailResponse;

/**
 * The application object (declared in the manifest) and the app's store of user settings: the
 * static getters and setters read and write one SharedPreferences file; the instance fields hold
 * the configs and user details loaded from the server for this run.
 */
public class PreferenceManagerApp extends Application {

    public static final String PREFS_NAME = "ludo_supreme_prefs";

    public static PreferenceManagerApp instance;
    public static Context context;
    public static SharedPreferences preferences;

    public RemoteConfig remoteConfig;
    public PaymentConfig paymentConfig;
    public UserDetailResponse userDetailResponse;
    public StepFlow stepFlow;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceManagerApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getPreferences() {
        if (preferences == null && context != null) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Reads the whole preferences file once, so later reads on the main thread find it loaded.
     */
    public static void preload() {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.getAll();
        }
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getString(key, defValue) : defValue;
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = getPreferences();
        return prefs != null ? prefs.getInt(key, defValue) : defValue;
    }

    public static void putInt(String key, int value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    // User and login

    public static String getUid() {
        return getString("uid", "");
    }

    public static void setUid(String uid) {
        putString("uid", uid);
    }

    public static String getUserName() {
        return getString("userName", "");
    }

    public static void setUserName(String userName) {
        putString("userName", userName);
    }

    public static String getUserEmail() {
        return getString("userEmail", "");
    }

    public static void setUserEmail(String email) {
        putString("userEmail", email);
    }

    public static String getLoginType() {
        return getString("loginType", "");
    }

    public static void setLoginType(String loginType) {
        putString("loginType", loginType);
    }

    public static boolean isLoggedIn() {
        return getBoolean("loggedIn", false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        putBoolean("loggedIn", loggedIn);
    }

    public static String getMacId() {
        return getString("macId", "");
    }

    public static void setMacId(String macId) {
        putString("macId", macId);
    }

    public static String getFid() {
        return getString("fid", "");
    }

    public static void setFid(String fid) {
        putString("fid", fid);
    }

    public static String getProfilePicture() {
        return getString("profilePicture", "");
    }

    public static void setProfilePicture(String url) {
        putString("profilePicture", url);
    }

    public static String getSignupPhoneNumber() {
        return getString("signupPhoneNumber", "");
    }

    public static void setSignupPhoneNumber(String phoneNumber) {
        putString("signupPhoneNumber", phoneNumber);
    }

    public static String getRefreshToken() {
        return getString("refreshToken", "");
    }

    public static void setRefreshToken(String token) {
        putString("refreshToken", token);
    }

    public static String getLastAccessToken() {
        return getString("lastAccessToken", "");
    }

    public static void setLastAccessToken(String token) {
        putString("lastAccessToken", token);
    }

    public static void setGoogleToken(String token) {
        putString("googleToken", token);
    }

    public static void setOftValue(String value) {
        putString("oft", value);
    }

    public static String getRegistrationId() {
        return getString("registrationId", "");
    }

    public static void setRegistrationId(String registrationId) {
        putString("registrationId", registrationId);
    }

    public static void setFcmToken(String token) {
        putString("fcmToken", token);
    }

    public static boolean isNewSignUp() {
        return getBoolean("newSignUp", false);
    }

    public static void setConnected(boolean connected) {
        putBoolean("connected", connected);
    }

    public static boolean isAppFlagSet() {
        return getBoolean("appFlag", false);
    }

    // Attribution

    public static boolean hasAttributionData() {
        return getPreferences() != null && getPreferences().contains("attributionData");
    }

    public static String getAttributionData() {
        return getString("attributionData", "");
    }

    public static void setUserAttributionSynced(boolean synced) {
        putBoolean("userAttributionSynced", synced);
    }

    // Settings

    public static boolean isSoundEnabled() {
        return getBoolean("soundEnabled", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        putBoolean("soundEnabled", enabled);
    }

    public static boolean isMusicEnabled() {
        return getBoolean("musicEnabled", true);
    }

    public static void setMusicEnabled(boolean enabled) {
        putBoolean("musicEnabled", enabled);
    }

    public static boolean isVibrateEnabled() {
        return getBoolean("vibrateEnabled", true);
    }

    public static boolean isNotificationEnabled() {
        return getBoolean("notificationEnabled", true);
    }

    public static boolean isNewRelicEnabled() {
        return getBoolean("newRelicEnabled", false);
    }

    public static void setNewRelicEnabled(boolean enabled) {
        putBoolean("newRelicEnabled", enabled);
    }

    public static boolean isAppRated() {
        return getBoolean("appRated", false);
    }

    public static void setAppRated(boolean rated) {
        putBoolean("appRated", rated);
    }

    // Game tips

    public static int getTimeBankTipCount() {
        return getInt("timeBankTipCount", 0);
    }

    public static void setTimeBankTipCount(int count) {
        putInt("timeBankTipCount", count);
    }

    public static boolean isDiceHandAnim() {
        return getBoolean("diceHandAnim", true);
    }

    public static void setDiceHandAnim(boolean show) {
        putBoolean("diceHandAnim", show);
    }

    // Assistant and onboarding

    public static boolean isAssistantEnabled() {
        return getBoolean("assistantEnabled", true);
    }

    public static boolean isMisariaModeEnabled() {
        return getBoolean("misariaModeEnabled", false);
    }

    public static void setMisariaModeEnabled(boolean enabled) {
        putBoolean("misariaModeEnabled", enabled);
    }

    public static int getMisariaAttempts() {
        return getInt("misariaAttempts", 0);
    }

    public static void setMisariaAttempts(int attempts) {
        putInt("misariaAttempts", attempts);
    }

    public static boolean isOnboardingCompleted() {
        return getBoolean("onboardingCompleted", false);
    }

    public static void setOnboardingCompleted(boolean completed) {
        putBoolean("onboardingCompleted", completed);
    }

    /**
     * The onboarding steps done so far, by step name.
     */
    public Map<String, Object> getOnboardingProgress() {
        Map<String, Object> progress = new HashMap<>();
        try {
            JSONObject saved = new JSONObject(getString("onboardingProgress", "{}"));
            java.util.Iterator<String> keys = saved.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                progress.put(key, saved.get(key));
            }
        } catch (JSONException e) {
            // an unreadable record counts as no progress
        }
        return progress;
    }

    public void saveOnboardingProgress(Map<String, ?> updates) {
        Map<String, Object> progress = getOnboardingProgress();
        progress.putAll(updates);
        putString("onboardingProgress", new JSONObject(progress).toString());
    }

    // Daily challenge

    /**
     * JSON {uid, dcid} of the challenge whose reward was last shown.
     */
    public static String getLastChallengeRewardInfo() {
        return getString("lastChallengeRewardInfo", "{}");
    }

    public static void setLastChallengeRewardInfo(String info) {
        putString("lastChallengeRewardInfo", info);
    }

    // Network

    public static boolean isNetworkConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The current connection's type and state, sent to the server with the sign-in and
     * connection events.
     */
    public static JSONObject getNetworkInfoJson() {
        JSONObject json = new JSONObject();
        try {
            ConnectivityManager cm = context != null ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            json.put("connected", info != null && info.isConnected());
            if (info != null) {
                json.put("type", info.getTypeName());
                json.put("subtype", info.getSubtypeName());
            }
        } catch (JSONException e) {
            // the keys are plain strings; put does not fail here
        }
        return json;
    }
}
