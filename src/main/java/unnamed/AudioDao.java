package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Maybe;

/**
 * Clips per screen interaction and language (AudioDetail table).
 */
@Dao
public interface AudioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AudioDetail> audioDetails);

    @Query("DELETE FROM AudioDetail WHERE langCode = :langCode")
    void deleteByLanguage(String langCode);

    @Query("SELECT COUNT(*) FROM AudioDetail WHERE langCode = :langCode")
    Maybe<Integer> countByLanguage(String langCode);
}
