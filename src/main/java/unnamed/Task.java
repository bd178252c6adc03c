package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Task {
  public abstract long execute();

  public final boolean daemon;

  public final String name;

  /** The queue which holds this task, or null if it is in none. */
  public qc7 queue;

  /** The time at which this task is scheduled. */
  public long scheduledTime = -1L;

  public Task(String name, boolean daemon) {
    Intrinsics.checkNotNullParameter(name, "name");
    
    this.name = name;
    this.daemon = daemon;
  }

  // Defaults daemon to true when bit 2 of the mask is set.
  public Task(String name, boolean daemon, int mask, DefaultConstructorMarker marker) {
    this(name, (mask & 2) != 0 ? true : daemon);
  }

  public final boolean isDaemon() {
    return this.daemon;
  }

  public final String getName() {
    return this.name;
  }

  public final long getScheduledTime() {
    return this.scheduledTime;
  }

  public final qc7 getQueue() {
    return this.queue;
  }

  
  /**
   * A task may belong to only one queue. Enqueuing into its current queue does nothing, and any
   * other queue throws IllegalStateException.
   */
  public final void enqueue(qc7 queue) {
    Intrinsics.checkNotNullParameter(queue, "queue");

    if (this.queue != queue) {
      if (this.queue != null) {
        throw new IllegalStateException("task is in multiple queues".toString());
      }

      this.queue = queue;
    }
  }

  public final void setScheduledTime(long scheduledTime) {
    this.scheduledTime = scheduledTime;
  }

  @Override
  public String toString() {
    return this.name;
  }

}
