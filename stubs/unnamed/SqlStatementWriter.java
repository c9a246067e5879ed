// Stand-in for Room's SupportSQLiteStatement under the name the app uses: a compiled statement
// over the platform's SQLiteStatement, with numbered arguments from 1.
package unnamed;

import android.database.sqlite.SQLiteStatement;

public class SqlStatementWriter {
    private final SQLiteStatement statement;

    public SqlStatementWriter(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void execute() {
        statement.execute();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
