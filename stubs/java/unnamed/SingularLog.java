// Stand-in: SingularLog of the Singular SDK (renamed; not served here), called by unnamed/EventQueueThread.java; writes to logcat.
package unnamed;

import android.util.Log;

public final class SingularLog {
    public final String tag;

    public SingularLog(String tag) {
        this.tag = tag;
    }

    public static SingularLog create(String tag) {
        return new SingularLog(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void debugFormat(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public void errorFormat(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
