// Stand-in for Room's RoomDatabase under the name the app uses, over the platform's SQLite: the
// generated _Impl subclass creates the tables; on a version change the migrations run in order
// from the stored version to the new one; queries are refused on the main thread unless allowed.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.os.Looper;

import java.util.List;

public abstract class RoomDatabase {
    private SQLiteOpenHelper helper;
    private boolean allowMainThreadQueries;

    /** Creates every table of the schema. */
    protected abstract void createAllTables(SupportSQLiteDatabase db);

    void init(Context context, String name, int version, List<RangeConsumer> migrations, boolean allowMainThread) {
        this.allowMainThreadQueries = allowMainThread;
        this.helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(new SupportSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                int at = oldVersion;
                while (at < newVersion) {
                    RangeConsumer step = null;
                    for (RangeConsumer migration : migrations) {
                        if (migration.start == at && migration.end > at && migration.end <= newVersion
                                && (step == null || migration.end > step.end)) {
                            step = migration;
                        }
                    }
                    if (step == null) {
                        throw new IllegalStateException("A migration from " + at + " to " + newVersion
                                + " was required but not found.");
                    }
                    step.dispatch(new SupportSQLiteDatabase(db));
                    at = step.end;
                }
            }
        };
    }

    private SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** Coroutine transactions are not used here: nothing to check. */
    public void assertNotSuspendingTransaction() {
    }

    /** Runs queries off the main thread (the shared IO executor). */
    public java.util.concurrent.Executor getQueryExecutor() {
        return ArchExecutors.getIoThreadExecutor();
    }

    /** Runs transactions one at a time, in order, on the query executor. */
    public synchronized java.util.concurrent.Executor getTransactionExecutor() {
        if (transactionExecutor == null) {
            transactionExecutor = new SerialExecutor(getQueryExecutor());
        }
        return transactionExecutor;
    }

    private java.util.concurrent.Executor transactionExecutor;

    public void beginTransaction() {
        assertNotMainThread();
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public SqlStatementWriter compileStatement(String sql) {
        assertNotMainThread();
        return new SqlStatementWriter(getDatabase().compileStatement(sql));
    }

    /** Runs the query with its arguments bound by type. */
    public Cursor query(ValueSource2 query) {
        assertNotMainThread();
        return getDatabase().rawQueryWithFactory((db, driver, editTable, sqliteQuery) -> {
            query.replayTo(new ProgramWriter(sqliteQuery));
            return new SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.key(), null, null);
    }

    /** Writes a query's arguments into the platform's statement. */
    private static final class ProgramWriter implements FieldWriter {
        private final SQLiteProgram program;

        ProgramWriter(SQLiteQuery program) {
            this.program = program;
        }

        @Override
        public void writeInt64(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void writeBytes(int index, byte[] value) {
            program.bindBlob(index, value);
        }

        @Override
        public void writeTag(int index) {
            program.bindNull(index);
        }

        @Override
        public void flush() {
        }

        @Override
        public void writeString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void writeDouble(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void close() {
        }
    }
}
