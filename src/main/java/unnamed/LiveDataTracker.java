/*
 * Tracks LiveData built for a Room database: createLiveData creates a RoomTrackingLiveData over
 * the given tables and passes in this tracker, and register and unregister maintain the set of
 * instances.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public class LiveDataTracker {
    public final RoomDatabase database;
    @ExperimentalAnnotation
    public final Set<LiveData> liveDataSet = Collections.newSetFromMap(new IdentityHashMap<LiveData, Boolean>());

    public LiveDataTracker(RoomDatabase database) {
        this.database = database;
    }

    public <T> LiveData<T> createLiveData(String[] tableNames , boolean inTransaction , Callable<T> computeFunction) {
        return new androidx.room.RoomTrackingLiveData<T>(database , this , inTransaction , computeFunction , tableNames);
    }

    public void register(LiveData liveData) {
        liveDataSet.add(liveData);
    }

    public void unregister(LiveData liveData) {
        liveDataSet.remove(liveData);
    }

}
