// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class TaskExecutors {
    public static TaskExecutor background;

    public static class TaskExecutor {
        public FutureHolder submit(Runnable p0) { return null; }
    }
}
