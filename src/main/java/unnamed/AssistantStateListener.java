package unnamed;

/**
 * Receives the state of the config sync from AssistantSyncManager.
 */
public interface AssistantStateListener {

    void onConfigDownloadStart();

    /**
     * A config or data fetch failed.
     */
    void onConfigError();

    /**
     * The project config fetch has finished. The assistant waits for the configs themselves, so
     * nothing is done here by default.
     */
    default void onConfigSyncCompleted() {
    }
}
