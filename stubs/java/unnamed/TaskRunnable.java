// Stand-in: obfuscated type of the bundled ads SDK, members called by unnamed/*.java only.
package unnamed;

public class TaskRunnable implements Runnable {
    public void run() {}
    public TaskRunnable(ThreadedTask p0) {
    }
}
