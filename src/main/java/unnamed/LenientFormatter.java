package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Static utility methods pertaining to {@code String} instances.
 */
public final class LenientFormatter {

    /**
     * Returns the string representation of {@code o}, or "null" if it is null. If
     * {@code toString()} throws, the failure is logged and a placeholder naming the object and
     * the exception type is returned instead.
     */
    public static String safeToString(@NullableDecl Object o) {
        if (o == null) {
            return "null";
        }

        // Only Exception is caught here, so an Error thrown from toString() still propagates.
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior - see Object.toString()
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            // The log goes under the com.google.common.base.Strings logger name, so any log
            // settings for that name apply here.
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            String.valueOf(objectToString).length() != 0 ? "Exception during lenientFormat for ".concat(String.valueOf(objectToString)) : new String("Exception during lenientFormat for "), e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    /**
     * Replaces each {@code %s} in {@code template} with the next argument, converted with
     * {@link #safeToString(Object)}. Arguments left over are appended in square braces.
     *
     * <p>The elements of {@code args} are replaced by their string forms.
     */
    public static String lenientFormat(@NullableDecl String template, @NullableDecl Object... args) {
        // A null template becomes the text "null", so a null template never throws here.
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[0];
        }

        // Every argument is converted before any output is built, so a failing toString() is
        // handled up front.
        for (int j = 0; j < args.length; j++) {
            args[j] = safeToString(args[j]);
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int i = 0;
        for (; i < args.length; i++) {
            // Each search starts after the previous placeholder, so with one argument "a", "%s-%s"
            // becomes "a-%s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i]);
            templateStart = placeholderStart + 2;
        }
        // Copies the rest of the template, including any placeholders that had no argument.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
