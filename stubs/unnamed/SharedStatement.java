// Stand-in for Room's SharedSQLiteStatement under the name the app uses: one compiled statement
// (createQuery) that a DAO acquires, uses and releases; while it is out, a second acquire gets
// a fresh one.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    public final RoomDatabase database;
    private volatile SqlStatementWriter statement;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public SqlStatementWriter acquire() {
        database.assertNotMainThread();
        if (lock.compareAndSet(false, true)) {
            if (statement == null) statement = database.compileStatement(createQuery());
            return statement;
        }
        return database.compileStatement(createQuery());
    }

    public void release(SqlStatementWriter released) {
        if (released == statement) lock.set(false);
    }
}
