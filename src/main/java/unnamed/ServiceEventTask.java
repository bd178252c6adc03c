package unnamed;

import com.google.android.gms.measurement.internal.zzw;

/**
 * A task implementation that processes an event
 *
 */
public final class ServiceEventTask implements Runnable {
  public final zzw event;
  public final MeasurementService service;

  /**
   * Creates a new service event task.
   *
   * @param service the service whose processor handles the event
   * @param event the event to process
   */
  public ServiceEventTask(final MeasurementService service, final zzw event) {
    this.service = service;
    this.event = event;
  }

  @Override
  public final void run() {
    // The processor is initialized before each dispatch, whichever branch follows.
    MeasurementService.getProcessor(this.service).ensureInitialized();

    // A null result from event.c.H() clears the property; any other value sets it from the event.
    if (this.event.c.H() == null) {
      MeasurementService.getProcessor(this.service).clearProperty(this.event);
    } else {
      MeasurementService.getProcessor(this.service).setProperty(this.event);
    }
  }
}
