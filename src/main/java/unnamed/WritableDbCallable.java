/*
 * Defers opening the helper's writable database until call runs, on whichever thread executes the
 * callable.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WritableDbCallable implements Callable {
  public final DatabaseHelper2 helper;

  public WritableDbCallable(DatabaseHelper2 helper) {
    this.helper = helper;
  }

  @Override
  public Object call() {
    return helper.getWritableDatabase();
  }

  public static Callable create(DatabaseHelper2 helper) {
    return new WritableDbCallable(helper);
  }
}
