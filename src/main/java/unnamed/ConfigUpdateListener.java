package unnamed;

/**
 * Receives each config that AssistantSyncManager has stored or read back.
 */
public interface ConfigUpdateListener {

    /**
     * @param configType which config arrived
     * @param version    the schema version of a project config; null for the other types
     * @param config     the project config JSON; null for the other types
     */
    void onConfigReceived(AssistantSyncManager.ConfigType configType, Float version, String config);

    /**
     * A project config sync is about to start. Nothing is done here by default.
     */
    default void onProjectConfigSyncStarted() {
    }

    /**
     * The server sent no languages and none are stored. Nothing is done here by default; the
     * assistant then never counts LANGUAGE_META as received.
     */
    default void onLanguageMetaUnavailable() {
    }
}
