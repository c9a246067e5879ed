// Stand-in for Room's EntityDeletionOrUpdateAdapter under the name the app uses: binds an entity
// into its update or delete statement (handle) and gives the number of rows changed.
package unnamed;

public abstract class UpdateAdapter<T> extends SharedStatement {
    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatementWriter statement, T entity);

    public final int handle(T entity) {
        SqlStatementWriter stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }

    public final int handleMultiple(Iterable<? extends T> entities) {
        SqlStatementWriter stmt = acquire();
        int total = 0;
        try {
            for (T entity : entities) {
                bind(stmt, entity);
                total += stmt.executeUpdateDelete();
            }
        } finally {
            release(stmt);
        }
        return total;
    }
}
