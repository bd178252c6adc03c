package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the LanguageMeta table: one language the assistant can speak.
 */
@Entity(tableName = "LanguageMeta")
public final class LanguageInfo {

    @PrimaryKey
    public Integer id;
    public String langCode;
    /**
     * The language's name in its own script.
     */
    public String nativeText;
    public String englishText;
    /**
     * "Choose your language" in this language.
     */
    public String chooseText;
    /**
     * "TTS", "LOCAL" or "REMOTE".
     */
    public String audioType;

    public LanguageInfo(Integer id, String langCode, String nativeText, String englishText, String chooseText, String audioType) {
        this.id = id;
        this.langCode = langCode;
        this.nativeText = nativeText;
        this.englishText = englishText;
        this.chooseText = chooseText;
        this.audioType = audioType;
    }

    public String getCode() {
        return langCode;
    }

    /**
     * The picker title for this language (its choose text).
     */
    public String getTitle() {
        return chooseText;
    }

    /**
     * The label of this language's picker card (its native text).
     */
    public String getVersion() {
        return nativeText;
    }

    public String getSourceType() {
        return audioType;
    }
}
