// Stand-in for Room's RoomTrackingLiveData: a LiveData whose value is computeFunction's result,
// computed on the database's query executor (its transaction executor when inTransaction) once it
// gets its first observer; while observed its container (LiveDataTracker) keeps it. The database
// stand-in has no invalidation tracker, so a change to tableNames does not compute it anew.
package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import unnamed.LiveDataTracker;
import unnamed.RoomDatabase;

public class RoomTrackingLiveData<T> extends LiveData<T> {
    private final RoomDatabase database;
    private final LiveDataTracker container;
    private final boolean inTransaction;
    private final Callable<T> computeFunction;

    public RoomTrackingLiveData(RoomDatabase database, LiveDataTracker container, boolean inTransaction,
            Callable<T> computeFunction, String[] tableNames) {
        this.database = database;
        this.container = container;
        this.inTransaction = inTransaction;
        this.computeFunction = computeFunction;
    }

    @Override
    protected void onInactive() {
        container.unregister(this);
    }

    @Override
    protected void onActive() {
        container.register(this);
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        executor.execute(() -> {
            try {
                postValue(computeFunction.call());
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        });
    }
}
