package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Reads the stored work specs.
 */
@Dao
public interface WorkSpecDao {

    /** The spec of that id, or null when none is stored. */
    @Nullable
    @Query("SELECT * FROM workspec WHERE id=:id")
    WorkSpec getWorkSpec(@NonNull String id);

    @Nullable
    @Query("SELECT id, state FROM workspec WHERE id=:id")
    WorkSpec.Info getWorkStatusPojoForId(@NonNull String id);

    @NonNull
    @Query("SELECT id, state FROM workspec WHERE id IN (:ids)")
    List<WorkSpec.Info> getWorkStatusPojoForIds(@NonNull List<String> ids);

    @NonNull
    @Query("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM worktag WHERE tag=:tag)")
    List<WorkSpec.Info> getWorkStatusPojoForTag(@NonNull String tag);

    @NonNull
    @Query("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=:name)")
    List<WorkSpec.Info> getWorkStatusPojoForName(@NonNull String name);

    /** Where the work of that id stands, or null when none is stored. */
    @Nullable
    @Query("SELECT state FROM workspec WHERE id=:id")
    WorkStatusInfo.State getState(@NonNull String id);
}
