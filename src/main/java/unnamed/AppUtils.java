/*
 * Static helpers that launch intents (URLs, email, the store page, the dashboard, a restart),
 * format money and dates for display, read device settings and remote config flags, and build a
 * checkable background drawable. The remote config checks cast the application context to
 * PreferenceManagerApp and read its remoteConfig field, returning false when that field is null.
 * setAppLocked computes the lock state from remote config and stores it in default shared
 * preferences under isAppLocked. isAppLocked later reads that value back.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.Activity_splash;
import in.ludo.supreme.Dashboard;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@Instrumented
public class AppUtils {
    public static void setAppLocked(Context context) {
        // Stores true only when the remote config's locked real-money list contains 10020, the
        // same code that openVersionUpdate inserts as {currentVersionCode}.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isAppLocked", hasLockedRealMoney(context)).apply();
    }

    public static void openUrl(Context context, String url) {
        // A null context does nothing, and any launch failure, such as no app handling the URL, is
        // printed and swallowed.
        if (context != null) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatRupees(float amount, boolean hideSymbol) {
        // The #.## pattern keeps up to two decimals and drops trailing zeros, so 12.5f gives
        // "12.5" and 3f gives "3". The rupee sign is prefixed unless hideSymbol is set.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (hideSymbol) {
            return decimalFormat.format(amount);
        }
        return "₹" + decimalFormat.format(amount);
    }

    public static String prefixRupee(String amount, boolean hideSymbol) {
        if (hideSymbol) {
            return amount;
        }
        return "₹" + amount;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 5 dp at density
        // 1.5 is 7.5, plus 0.5 is 8.0, which casts to 8.
        return (int) ((((float) dp) * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static String formatAmount(float amount, boolean hideSymbol) {
        DecimalFormat decimalFormat = new DecimalFormat("#");
        String empty = "";
        // Three bands. Above 10000 the value is shown in thousands with no decimals, so 15400
        // gives "15k". Exactly 10000 falls to the last band and gives "10000".
        if (amount > 10000.0f) {
            return (hideSymbol ? empty : "₹") + decimalFormat.format((double) (amount / 1000.0f)) + "k";
        } else if (amount < 1.0f) {
            DecimalFormat fractionFormat = new DecimalFormat("#.##");
            if (hideSymbol) {
                return fractionFormat.format((double) amount);
            }
            return "₹" + fractionFormat.format((double) amount);
        } else {
            // From 1 up to 10000 the value is floored before formatting, so 99.9 gives "99" rather
            // than rounding up.
            return (hideSymbol ? empty : "₹") + decimalFormat.format(Math.floor((double) amount));
        }
    }

    /**
     * Needs the activity's application to be a PreferenceManagerApp with user details loaded;
     * otherwise the cast or the getUserDetail calls throw. The subject gains a [GOLD] suffix when
     * gold features are on. The body lists the username if present, the uid, a fixed app version
     * and package name, the device maker and model, and the SDK level. Subject and body are both
     * Uri-encoded into the mailto link.
     */
    public static void sendEmail(Activity activity, String address, String subject) {
        if (isGoldFeaturesEnabled(activity)) {
            subject = subject.concat("[GOLD]");
        }
        Intent intent = new Intent("android.intent.action.SENDTO");
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) activity.getApplication();
        StringBuilder sb = new StringBuilder();
        sb.append(preferenceManagerApp.userDetailResponse.getUserDetail().getUsername() != null ? "username: " + preferenceManagerApp.userDetailResponse.getUserDetail().getUsername() : "");
        sb.append("\nuid: ");
        sb.append(String.valueOf(preferenceManagerApp.userDetailResponse.getUserDetail().getUid()));
        String body = sb.toString();
        try {
            body = body + "\nAppVersion: " + "1.2105.01_LITE" + "\nPackageName: " + "in.ludo.ninja" + "\nDeviceInfo: "
                    + Build.MANUFACTURER + " | " + Build.MODEL + "\nOSVersion: " + Build.VERSION.SDK_INT + "\n\n\n\n";
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        intent.setData(Uri.parse("mailto:" + address + "?&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        try {
            // When no app can handle the mailto intent, a dismissable dialog shows the address
            // instead.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
            MessageDialog messageDialog = new MessageDialog(activity, 1);
            messageDialog.setMessage("No email client found. Write us at " + address);
            messageDialog.setPositiveButton("Ok", new MessageDialog.DialogButtonListener() {
                @Override
                public void onClick(MessageDialog dialog) {
                    dialog.dismiss();
                }
            });
            messageDialog.show();
        }
    }

    /**
     * Works like openUrl with a fixed address, except that failures are logged through LogUtils
     * rather than printed.
     */
    public static void openWebsite(Context context) {
        if (context != null) {
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://company.example")));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    public static String formatDayOfMonth(long millis) {
        // All the date helpers below use the device's default time zone and locale. This one gives
        // the two-digit day, such as "05"; the next gives the short month name uppercased, such as
        // "JAN" in an English locale.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return new SimpleDateFormat("dd", Locale.getDefault()).format(instance.getTime()).toUpperCase();
    }

    public static String formatMonthAbbrev(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(instance.getTime()).toUpperCase();
    }

    public static String formatDateShort(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yy", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return simpleDateFormat.format(instance.getTime());
    }

    public static String formatDateTime(long millis) {
        // Negative times yield an empty string. Otherwise the result is day, short month and
        // 24-hour time, such as "05 Jan 14:30".
        if (millis < 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return simpleDateFormat.format(instance.getTime());
    }

    public static String formatDayMonth(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Returns 0 for a null context and whenever the query fails. A null cursor, no rows or no
     * _size column each throw inside the try and land in the catch. The cursor is closed in
     * finally either way.
     */
    public static long getFileSize(Context context, Uri uri) {
        if (context == null) {
            return 0;
        }
        Cursor cursor = null;
        try {
            String[] projection = {"_size"};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            cursor.moveToFirst();
            return cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String resolveUrl(String url) {
        // Null or empty input is returned unchanged, and any string containing "http" anywhere is
        // treated as absolute. Other strings are appended to the configured baseUrl with no
        // separator added, so "img/a.png" becomes baseUrl followed directly by "img/a.png".
        if (TextUtils.isEmpty(url) || url.contains("http")) {
            return url;
        }
        return ConfigStore.getInstance().baseUrl + url;
    }

    /**
     * Defaults to true, so the app counts as locked until setAppLocked has stored a value.
     */
    public static boolean isAppLocked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAppLocked", true);
    }

    /**
     * Only 1, 2 and 3 get st, nd and rd. Every other value takes th, so 4 and 11 give "4th" and
     * "11th".
     */
    public static String ordinalSuffix(int position) {
        if (position == 1) {
            return position + "st";
        }
        if (position == 2) {
            return position + "nd";
        }
        if (position == 3) {
            return position + "rd";
        }
        if (position != 4) {
            return position + "th";
        }
        return position + "th";
    }

    public static String formatTime(long millis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return simpleDateFormat.format(instance.getTime());
    }

    public static void openPlayStore(Activity activity) {
        try {
            // The store app's market URI is tried first, and the flags open it as its own document
            // task that is kept out of history. If no app handles it, the web store page is
            // opened, and an ActivityNotFoundException from that second launch reaches the caller.
            Uri parse = Uri.parse("market://details?id=" + "in.ludo.ninja");
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logException(e);
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "in.ludo.ninja")));
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return true;
    }

    public static boolean isGoldFeaturesEnabled(Context context) {
        RemoteConfig featureConfig;
        // Requires the application context to be a PreferenceManagerApp, or the cast throws. A
        // null remote config gives false.
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) context.getApplicationContext();
        return preferenceManagerApp != null && (featureConfig = preferenceManagerApp.remoteConfig) != null && featureConfig.isGoldFeaturesEnabled();
    }

    public static boolean isAdbEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Reads the adb_enabled secure setting, treating an absent setting as 0. Only the
            // value 1 counts as enabled, and any exception is logged and reported as false.
            if (Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    public static boolean hasLockedGoldPopup(Context context) {
        RemoteConfig remoteConfig;
        ArrayList<Integer> lockedVersions;
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) context.getApplicationContext();
        // True only when every link in the chain is non-null and the list contains 10020. indexOf
        // compares by equals, so the boxed Integer matches.
        if (preferenceManagerApp == null || (remoteConfig = preferenceManagerApp.remoteConfig) == null || (lockedVersions = remoteConfig.lockedGoldPopupVersions) == null || lockedVersions.indexOf(10020) < 0) {
            return false;
        }
        return true;
    }

    public static boolean hasLockedRealMoney(Context context) {
        RemoteConfig remoteConfig;
        ArrayList<Integer> lockedVersions;
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) context.getApplicationContext();
        // Same check as hasLockedGoldPopup, but against the real-money list. This result is what
        // setAppLocked persists.
        if (preferenceManagerApp == null || (remoteConfig = preferenceManagerApp.remoteConfig) == null || (lockedVersions = remoteConfig.lockedRealMoneyVersions) == null || lockedVersions.indexOf(10020) < 0) {
            return false;
        }
        return true;
    }

    public static void openDashboard(Activity activity) {
        Intent intent = new Intent(activity, Dashboard.class);
        // NEW_TASK combined with CLEAR_TASK removes the existing task's activities, leaving
        // Dashboard as the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void restartApp(Activity activity) {
        if (activity != null) {
            // The splash screen is requested in a fresh, cleared task, and System.exit ends the
            // process right after that request. A null activity does nothing.
            Intent intent = new Intent(activity, Activity_splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            System.exit(0);
        }
    }

    public static boolean isRngCertificateShown(Context context) {
        RemoteConfig remoteConfig;
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) context.getApplicationContext();
        return preferenceManagerApp != null && (remoteConfig = preferenceManagerApp.remoteConfig) != null && remoteConfig.showRngCertificate;
    }

    public static void openVersionUpdate(Context context) {
        if (context != null) {
            // Fills the {currentVersionCode} placeholder of the configured URL template with 10020
            // before opening it. Launch failures are logged.
            String url = ChallengeManager.config.urlTemplate.replace("{currentVersionCode}", String.valueOf(10020));
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * A check button's background: the given drawable, with a copy of the highlight laid over it
     * while the button is checked (the highlight is shared by several buttons).
     */
    public static Drawable createBackground(Context context, int drawableRes, Drawable highlight) {
        Drawable base = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked},
                new LayerDrawable(new Drawable[]{base, highlight.getConstantState().newDrawable()}));
        // The empty state set matches any state, and StateListDrawable uses the first matching
        // entry, so this fallback must stay after the checked entry.
        background.addState(new int[]{}, base);
        return background;
    }
}
