package unnamed;

public abstract class ThreadedTask {
  /**
   * One runnable per task, reused by every submitTask call.
   */
  public final Runnable taskRunnable = new TaskRunnable(this);
  public boolean started = false;
  public volatile Thread thread;

  public abstract void execute();

  /**
   * Records the thread that runs the task and returns it.
   */
  public static Thread setThread(ThreadedTask task, Thread thread) {
    task.thread = thread;
    return thread;
  }

  public final FutureHolder<?> submitTask() {
    return TaskExecutors.background.submit(taskRunnable);
  }

}
