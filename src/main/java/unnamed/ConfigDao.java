package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Maybe;

/**
 * Project configs (ProjectMeta table).
 */
@Dao
public interface ConfigDao {

    /**
     * @return the row id of the stored config
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ProjectConfig projectConfig);

    @Query("SELECT assistantConfigData FROM ProjectMeta WHERE projectId = :projectId")
    Maybe<String> loadConfigData(Integer projectId);

    @Query("SELECT assistantConfigSchemaVersion FROM ProjectMeta WHERE projectId = :projectId")
    Maybe<Float> loadSchemaVersion(Integer projectId);
}
