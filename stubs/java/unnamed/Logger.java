// Stand-in: Play services measurement's logger (zzer, renamed; not served here), members called by unnamed/LogEntryTask.java only.
package unnamed;

import android.util.Log;

public class Logger {
    public final Backend backend = new Backend();
    public final Config config = new Config();
    public char prefix;
    public long startTime = -1L;

    public static char getPrefix(Logger logger) {
        return logger.prefix;
    }

    public static void setPrefix(Logger logger, char prefix) {
        logger.prefix = prefix;
    }

    public static long getStartTime(Logger logger) {
        return logger.startTime;
    }

    public static void setStartTime(Logger logger, long startTime) {
        logger.startTime = startTime;
    }

    public static String formatMessage(boolean safe, String format, Object arg1, Object arg2, Object arg3) {
        StringBuilder sb = new StringBuilder(format == null ? "" : format);
        for (Object arg : new Object[] {arg1, arg2, arg3}) {
            if (arg != null) {
                sb.append(", ").append(arg);
            }
        }
        return sb.toString();
    }

    public void log(int priority, String message) {
        Log.println(priority, "FA", message);
    }

    public Config getConfig() {
        return config;
    }

    public static class Backend {
        public final ConfigStorage storage = new ConfigStorage();

        public ConfigStorage getStorage() {
            return storage;
        }
    }

    public static class Config {
        public boolean isEnabled() {
            return false;
        }
    }
}
