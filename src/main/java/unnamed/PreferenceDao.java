/*
 * Room data access for Preference rows keyed by key. It offers an insert-or-replace write and two
 * reads of long_value, one observable and one immediate.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
    void insert(@NonNull Preference preference);

    /**
     * The returned LiveData emits again whenever the Preference table changes.
     */
    @Query("SELECT long_value FROM Preference where `key`=:key")
    @NonNull
    LiveData<Long> getLongValue(@NonNull String key);

    /**
     * Returns null when no row has the key. Unlike getLongValue it runs at once, and Room by
     * default rejects such queries on the main thread.
     */
    @Nullable
    @Query("SELECT long_value FROM Preference where `key`=:key")
    Long getLongValueNow(@NonNull String key);
}
