/*
 * Callable whose call always returns null; NULL_CALLABLE is a shared instance.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class EmptyCallable implements Callable {

  public static final Callable NULL_CALLABLE = new EmptyCallable();

  @Override
  public final Object call() {
    return null;
  }
}
