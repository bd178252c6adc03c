package unnamed;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A {@link Callable} which always returns an empty {@link ArrayList Arraylist<T>}. Can be used as
 * a {@link Function} which always returns an empty {@link ArrayList Arraylist<T>}
 * using {@link #typedFunction()}.
 */
public enum EmptyListCallable implements Callable<List<Object>>, Function<Object, List<Object>> {
  /**
   * A single enum constant gives one shared, stateless instance.
   */
  INSTANCE;

  /**
   * This callable returns a new empty list on every call
   *
   * @return An empty {@link ArrayList Arraylist<T>}
   * @throws Exception Never thrown
   */
  @Override
  public List<Object> call() throws Exception {
    // A new list on each call lets callers modify the result without affecting one another.
    return new ArrayList<>();
  }

  @Override
  public List<Object> apply(final Object o) throws Exception {
    // The argument is ignored.
    return call();
  }

  /**
   * Type-safe version of this callable. Use with caution
   *
   * @param <T> The type of the emtpy list this callable returns
   * @return A callable that returns an empty {@link ArrayList Arraylist<T>}
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T> Callable<List<T>> typedCallable() {
    // The cast through the raw type compiles because generics are erased. The list holds no
    // elements, so none of a wrong type can come out.
    return (Callable<List<T>>) (Callable) INSTANCE;
  }

  /**
   * Type-safe version of this callable that implements the {@link Function}
   * interface
   *
   * @param <T> The element type of the list this function returns.
   * @return A {@link Function} that returns an empty Arraylist<T> for any
   * argument
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T, O> Function<O, List<T>> typedFunction() {
    // Same erasure cast as typedCallable, for the function form.
    return (Function<O, List<T>>) (Function) INSTANCE;
  }
}
