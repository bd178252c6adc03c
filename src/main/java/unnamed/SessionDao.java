package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Maybe;

/**
 * Data versions (DataVersion table); implemented by DataVersionDao.
 */
@Dao
public interface SessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LocalVersionEntry dataVersionEntry);

    @Query("SELECT * from DataVersion WHERE versionKey IN (:key1, :key2, :key3) and projectId= :projectId and deploymentNumber = :deploymentNumber")
    Maybe<List<LocalVersionEntry>> loadByKeys(String key1, String key2, String key3, Integer projectId, Integer deploymentNumber);

    @Query("SELECT * FROM DataVersion WHERE versionKey LIKE 'audio%' and projectId= :projectId and deploymentNumber = :deploymentNumber")
    Maybe<List<LocalVersionEntry>> loadByProjectAndDeployment(Integer projectId, Integer deploymentNumber);

    @Query("SELECT versionValue from DataVersion WHERE versionKey= :key and projectId= :projectId and deploymentNumber = :deploymentNumber")
    Maybe<Float> loadVersionValue(String key, Integer projectId, Integer deploymentNumber);
}
