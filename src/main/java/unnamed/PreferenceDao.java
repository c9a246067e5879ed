package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface PreferenceDao {
    /**
     * With REPLACE, a row with the same key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull3 Preference preference);

    @Query("SELECT long_value FROM Preference where `key`=:key")
    @NonNull3
    LiveData<Long> getLongValue(@NonNull3 String key);

    @Nullable3
    @Query("SELECT long_value FROM Preference where `key`=:key")
    Long getLongValueNow(@NonNull3 String key);
}
