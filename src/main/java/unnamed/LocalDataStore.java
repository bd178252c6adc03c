package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.internal.localDbManager.LocalRoomDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Maybe;

/**
 * The assistant's local store of synced data. Reads return a Maybe that runs the query when
 * subscribed (an absent value completes empty); writes run in order on one background thread.
 * Versions are stored for the project and deployment of the assistant's config.
 */
public final class LocalDataStore {

    public static final String DATABASE_NAME = "misaria_assistant.db";
    public static volatile LocalRoomDatabase database;
    public static final ExecutorService writer = Executors.newSingleThreadExecutor();

    public final LocalRoomDatabase db;

    public LocalDataStore(Context context) {
        this.db = getDatabase(context);
    }

    public static LocalRoomDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (LocalDataStore.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), LocalRoomDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return database;
    }

    public void saveVersion(final String key, final Float version) {
        writer.execute(() -> {
            LocalVersionEntry entry = new LocalVersionEntry(key, version);
            entry.setProjectId(MisariaAssistant.projectId);
            entry.setDeploymentNumber(MisariaAssistant.deploymentNum);
            db.sessionDao().insert(entry);
        });
    }

    public Maybe<Float> getVersion(String key) {
        return db.sessionDao().loadVersionValue(key, MisariaAssistant.projectId, MisariaAssistant.deploymentNum);
    }

    /**
     * The stored audio versions, one per downloaded language.
     */
    public Maybe<List<LocalVersionEntry>> getVersionEntries() {
        return db.sessionDao().loadByProjectAndDeployment(MisariaAssistant.projectId, MisariaAssistant.deploymentNum);
    }

    public Maybe<List<LocalVersionEntry>> getLanguageDataVersions() {
        return getVersionEntries();
    }

    /**
     * Replaces the language's clips with the given ones.
     */
    public void saveAudioDetails(final List<AudioDetail> audioDetails, final String language) {
        writer.execute(() -> db.runInTransaction(() -> {
            db.audioDao().deleteByLanguage(language);
            db.audioDao().insertAll(audioDetails);
        }));
    }

    public Maybe<List<InteractionData.LocalAudioEntry>> getAudioDetails(String activity, String state, String language) {
        return db.cacheDao().loadAudioEntries(activity, state, language);
    }

    public Maybe<Integer> getAudioCount(String language) {
        return db.audioDao().countByLanguage(language);
    }

    /**
     * Replaces all languages with the given ones.
     */
    public void saveLanguageMeta(final List<LanguageInfo> languages) {
        writer.execute(() -> db.runInTransaction(() -> {
            db.cacheDao().deleteLanguages();
            db.cacheDao().insertLanguages(languages);
        }));
    }

    public Maybe<List<LanguageInfo>> getLanguageMeta() {
        return db.cacheDao().loadLanguages();
    }

    public Maybe<Integer> getLanguageMetaCount() {
        return db.cacheDao().countLanguages();
    }

    /**
     * Replaces all screen interactions with the given ones.
     */
    public void saveScreenInteractions(final List<ScreenInteractionEntry> interactions) {
        writer.execute(() -> db.runInTransaction(() -> {
            db.interactionDao().deleteAll();
            db.interactionDao().insertAll(interactions);
        }));
    }

    /**
     * Stores the config when subscribed; emits its row id.
     */
    public Maybe<Long> saveProjectConfig(final ProjectConfig projectConfig) {
        return Maybe.fromCallable(() -> db.configDao().insert(projectConfig));
    }

    public Maybe<String> getProjectConfig() {
        return db.configDao().loadConfigData(MisariaAssistant.projectId);
    }

    public Maybe<Float> getProjectConfigSchemaVersion() {
        return db.configDao().loadSchemaVersion(MisariaAssistant.projectId);
    }
}
