package unnamed;

/**
 * Receives the state of a language's audio download from AssistantSyncManager.
 */
public interface SpeechEventListener {

    void onDownloadStart();

    /**
     * @param status   the step reached
     * @param language the language whose audio is being synced
     */
    void onDownloadComplete(AssistantSyncManager.DownloadStatus status, String language);

    /**
     * The audio sync failed: 401 for the metadata fetch, 404 for the zip download, 500 for
     * unzipping.
     */
    void onConnectivityChanged(int statusCode);
}
