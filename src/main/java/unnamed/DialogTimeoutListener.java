package unnamed;

/** Told when a countdown box ran out of time. */
public interface DialogTimeoutListener {
    void onTimeout(CountdownDialog dialog);
}
