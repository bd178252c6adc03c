/*
 * Adapts a PendingTask to Runnable: run() calls the task's execute() on whatever thread runs it.
 */
package unnamed;

public final class PendingTaskRunnable implements Runnable {
	public final PendingTask task;

	public PendingTaskRunnable(PendingTask task) {
		this.task = task;
	}

	public static Runnable create(PendingTask task) {
		return new PendingTaskRunnable(task);
	}

	@Override
	public final void run() {
		task.execute();
	}
}
