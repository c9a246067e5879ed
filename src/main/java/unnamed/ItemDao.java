/*
 * Room DAO that runs raw queries built by the caller over WorkSpec rows, either once or as
 * LiveData that Room re-runs when the WorkSpec table changes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.RawQuery;

import java.util.List;

@Dao
public interface ItemDao {

    @NonNull
    @RawQuery(observedEntities = WorkSpec.class)
     LiveData<List<WorkSpec.Info>> queryLive(@NonNull ValueSource2 valueSource2);

    @NonNull
    @RawQuery(observedEntities = WorkSpec.class)
     List<WorkSpec.Info> query(@NonNull ValueSource2 valueSource2);
}
