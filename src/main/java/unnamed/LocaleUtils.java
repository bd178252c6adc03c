package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language: a language code ("en", "hi", ...) saved in the app's settings and applied
 * to the resources' locale.
 */
public class LocaleUtils {

    public static final String PREFS_NAME = "locale_prefs";
    public static final String KEY_LANGUAGE = "language";

    public static String getLanguage(Context context, String defaultLanguage) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, defaultLanguage);
    }

    /**
     * Saves the language and switches the app's resources to it.
     */
    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
