// Stand-in: Play services measurement's persisted config (zzfd, renamed; not served here), members called by unnamed/LogEntryTask.java only.
package unnamed;

public class ConfigStorage {
    public final ErrorLog errorLog = new ErrorLog();
    public boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    public static class ErrorLog {
        public String lastEntry;
        public long count;

        public void write(String entry, long count) {
            this.lastEntry = entry;
            this.count = count;
        }
    }
}
