package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Screen interactions (ScreenInteraction table).
 */
@Dao
public interface InteractionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ScreenInteractionEntry> interactions);

    @Query("DELETE FROM ScreenInteraction")
    void deleteAll();
}
