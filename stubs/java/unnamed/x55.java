// Stand-in for the YouTube Android Player API's obfuscated helper (library not served here): e(context) names the YouTube app version the client asks for; with no YouTube service here it is empty.
package unnamed;

import android.content.Context;

public final class x55 {
    public static String e(Context context) {
        return "";
    }
}
