package unnamed;

/**
 * Receives the result of an audio zip download from DataDownloader.
 */
public interface AssistantSyncCallback {

    /**
     * @param assistantPath folder the zip was saved in, which is also where it is unzipped
     * @param zipFile       file name of the zip inside that folder
     * @param lang          language code of the audio
     */
    void onAudioDownloadSuccess(String assistantPath, String zipFile, String lang);

    void onAudioDownloadFailed(Exception ex);
}
