package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formats a notification's time relative to the server's now, e.g. "5 minutes ago".
 */
public class TimeFormatter {
    public final Context context;

    public TimeFormatter(Context context) {
        this.context = context;
    }

    public String format(long time) {
        return DateUtils.getRelativeTimeSpanString(time, TimeUtils.getServerTime(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
