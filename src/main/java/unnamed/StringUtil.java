package unnamed;

/**
 * Text fallback used by the challenge dialogs: a missing or blank server text gives way to the
 * localized default.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String orDefault(String value, String fallback) {
        return (value == null || value.trim().isEmpty()) ? fallback : value;
    }
}
