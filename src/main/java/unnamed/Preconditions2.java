/*
 * Static argument and state checks that throw NullPointerException, IllegalArgumentException or
 * IllegalStateException on failure, and otherwise return their input where one is given.
 */
package unnamed;

import android.text.TextUtils;

public final class Preconditions2 {
    public static <T> T checkNotNull(final T obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }

    public static <T> T checkNotNullWithMessage(final T obj, final Object o) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(o));
        }
        return obj;
    }

    public static String checkNotEmpty(final String s, final Object o) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty; the message is
        // String.valueOf(o), so a null message object becomes "null".
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        throw new IllegalArgumentException(String.valueOf(o));
    }

    public static void checkState(final boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }
}
