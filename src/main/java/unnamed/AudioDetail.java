package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the AudioDetail table: the clip one screen interaction plays in one language.
 */
@Entity(tableName = "AudioDetail")
public final class AudioDetail {

    @PrimaryKey(autoGenerate = true)
    public Integer rowId;
    /**
     * "TTS", "LOCAL" or "REMOTE".
     */
    public String type;
    /**
     * Audio file name, or the text to speak for TTS.
     */
    public String value;
    public String langCode;
    public Integer screenInteractionId;

    public AudioDetail(String type, String value, String langCode, Integer screenInteractionId) {
        this.type = type;
        this.value = value;
        this.langCode = langCode;
        this.screenInteractionId = screenInteractionId;
    }
}
