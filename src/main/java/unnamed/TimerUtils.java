package unnamed;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Timers started for a game screen, cancelled together when the screen is torn down.
 */
public class TimerUtils {

    private static final ArrayList<Timer> timers = new ArrayList<>();

    public static synchronized void cancelAll() {
        for (Timer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }
}
