package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Maybe;

/**
 * The data the assistant reads while it runs: the languages (LanguageMeta table) and the clips of
 * a screen state, AudioDetail joined with ScreenInteraction.
 */
@Dao
public interface InteractionData {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLanguages(List<LanguageInfo> languages);

    @Query("DELETE FROM LanguageMeta")
    void deleteLanguages();

    @Query("SELECT * FROM LanguageMeta")
    Maybe<List<LanguageInfo>> loadLanguages();

    @Query("SELECT COUNT(*) FROM LanguageMeta")
    Maybe<Integer> countLanguages();

    /**
     * The clips of one activity state in one language, in play order.
     */
    @Query("SELECT ScreenInteraction.viewId AS id, AudioDetail.type AS sourceType, AudioDetail.value AS fileName"
            + " FROM AudioDetail INNER JOIN ScreenInteraction ON AudioDetail.screenInteractionId = ScreenInteraction.id"
            + " WHERE ScreenInteraction.activity = :activity AND ScreenInteraction.state = :state AND AudioDetail.langCode = :langCode"
            + " ORDER BY ScreenInteraction.`index`")
    Maybe<List<LocalAudioEntry>> loadAudioEntries(String activity, String state, String langCode);

    /**
     * One clip of a screen state.
     */
    final class LocalAudioEntry {
        /**
         * The view id of the screen interaction: "-1", "x<X>y<Y>" or an Android view id.
         */
        public String id;
        public String sourceType;
        public String fileName;

        public String getId() {
            return id;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
