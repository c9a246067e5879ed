/*
 * Room data access interface for WorkProgress rows keyed by work_spec_id. It offers one insert
 * that overwrites, reads of the stored progress Data for one or several ids, and deletes by id or
 * of all rows.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.work.Data;

import java.util.List;

/**
 * The data access object for WorkProgress.
 */
@Keep2(Keep2.KeepTarget.ALL)
@Dao
public interface WorkProgressDao {

    /**
     * With REPLACE, new progress for a stored work_spec_id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull WorkProgress progress);

    /**
     * Returns an empty list when no id matches. Without an ORDER BY, rows come in no guaranteed
     * order.
     */
    @NonNull
    @Query("SELECT progress FROM WorkProgress WHERE work_spec_id IN (:workSpecIds)")
    List<Data> getProgressForWorkSpecIds(@NonNull List<String> workSpecIds);

    /**
     * Null when no row exists for the id.
     */
    @Nullable
    @Query("SELECT progress FROM WorkProgress WHERE work_spec_id=:workSpecId")
    Data getProgress(@NonNull String workSpecId);

    @Query("DELETE from WorkProgress where work_spec_id=:workSpecId")
    void deleteByWorkSpecId(@NonNull String workSpecId);

    @Query("DELETE FROM WorkProgress")
    void deleteAll();
}
