package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxRoomHelperTest {

    /**
     * A query run as a future inside a transaction: it runs off the main thread (the database
     * refuses main-thread queries), the future carries the row read, and the query's arguments go
     * back to the pool once it is done.
     */
    @Test
    public void queryRunsOnTheTransactionExecutorAndRecyclesItsArguments() throws Exception {
        RoomDatabase db = new RoomDatabase() {
            @Override
            protected void createAllTables(SupportSQLiteDatabase d) {
                d.q("CREATE TABLE note (id INTEGER PRIMARY KEY, text TEXT)");
                d.q("INSERT INTO note VALUES (1, 'fasting'), (2, 'after lunch')");
            }
        };
        db.init(RuntimeEnvironment.getApplication(), null, 1, List.of(), false);
        ReplayBuffer query = ReplayBuffer.obtain("SELECT text FROM note WHERE id = ?", 1);
        query.writeInt64(1, 2);

        ListenableFuture<String> future = RxRoomHelper.createFlowableOn(db, true, () -> {
            try (Cursor cursor = db.query(query)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }, query, true);

        assertEquals("after lunch", future.get(5, TimeUnit.SECONDS));
        // The recycling listener runs on the query thread just after the value is set.
        long end = System.currentTimeMillis() + 5000;
        boolean pooled = false;
        while (!pooled && System.currentTimeMillis() < end) {
            synchronized (ReplayBuffer.POOL) {
                pooled = ReplayBuffer.POOL.containsValue(query);
            }
            Thread.sleep(10);
        }
        assertTrue(pooled);
    }

    /** A failing query fails the future; cancelling a waiting one cancels the query's signal. */
    @Test
    public void failureReachesTheFutureAndCancellationReachesTheSignal() throws Exception {
        ListenableFuture<Object> failed = RxRoomHelper.createSingleFromExecutor(RxRoomHelper.DIRECT_EXECUTOR, () -> {
            throw new android.database.SQLException("no such table: note");
        });
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("no such table: note", e.getCause().getMessage());
        }

        List<Runnable> waiting = new ArrayList<>();
        CancellationSignal signal = new CancellationSignal();
        ListenableFuture<Object> pending = RxRoomHelper.createFlowableFromExecutor(waiting::add, () -> "row",
                ReplayBuffer.obtain("SELECT 1", 0), false, signal);
        pending.cancel(true);
        assertTrue(signal.isCanceled());
        waiting.get(0).run();
        assertTrue(pending.isCancelled());
    }
}
