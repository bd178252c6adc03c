// Stand-in: obfuscated androidx.core.text.TextUtilsCompat of the bundled androidx core copy (b = getLayoutDirectionFromLocale), called by unnamed/BidiFormatter.java; forwards to the served one.
package unnamed;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class q8 {
    public static int b(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale);
    }
}
