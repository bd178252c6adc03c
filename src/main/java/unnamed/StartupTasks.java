package unnamed;

/**
 * Hook the home screen runs once in onCreate, before its views are built. The home screen's own
 * startup work (preload, base setup, dependencies, advertising id) is done by the screen itself,
 * so nothing further runs here.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
    }
}
