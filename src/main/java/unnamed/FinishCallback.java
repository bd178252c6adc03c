package unnamed;

/**
 * Told when a background task is done: result is true on success; message says what happened.
 */
public interface FinishCallback {
    void onFinish(boolean result, String message);
}
