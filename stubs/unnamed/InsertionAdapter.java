// Stand-in for Room's EntityInsertionAdapter under the name the app uses: binds an entity into
// the insert statement and runs it.
package unnamed;

public abstract class InsertionAdapter<T> extends SharedStatement {
    public InsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatementWriter statement, T entity);

    public final void insert(T entity) {
        SqlStatementWriter stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    public final long insertAndReturnId(T entity) {
        SqlStatementWriter stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
