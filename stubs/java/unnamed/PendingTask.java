// Stand-in: the unknown bundled library's pending task, member called by unnamed/PendingTaskRunnable.java only.
package unnamed;

public interface PendingTask {
    void execute();
}
