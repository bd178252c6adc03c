/*
 * Runs as a task that waits on three futures in turn and packs their results into one ResultData:
 * the primary result as ConfigData, the second as a JSONObject and the third as Settings2.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Waits for three futures to finish and returns their combined results.
 */
public final class CombinedResultCallable implements Callable {

  public final FutureHolder primaryFuture;
  public final FutureHolder jsonFuture;
  public final FutureHolder configFuture;

  public CombinedResultCallable(
      FutureHolder primaryFuture, FutureHolder jsonFuture, FutureHolder configFuture) {
    this.primaryFuture = primaryFuture;
    this.jsonFuture = jsonFuture;
    this.configFuture = configFuture;
  }

  @Override
  public final Object call()
      throws InterruptedException, ExecutionException {
    FutureHolder primaryFuture = this.primaryFuture;
    FutureHolder jsonFuture = this.jsonFuture;
    FutureHolder configFuture = this.configFuture;
    // Each get blocks until its future is done, in the order primary, JSON, config. If any future
    // fails, its ExecutionException propagates and no ResultData is built.
    return new ResultData(
        (ConfigData) primaryFuture.get(),
        (JSONObject) jsonFuture.get(),
        (Settings2) configFuture.get());
  }
}
