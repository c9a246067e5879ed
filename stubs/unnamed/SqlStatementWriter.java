// Stand-in for Room's SupportSQLiteStatement under the name the app uses: a compiled statement
// over the platform's SQLiteStatement, with numbered arguments from 1 (written as a FieldWriter,
// the app's SupportSQLiteProgram; the generated DAOs also call the bind* names of Room's program).
package unnamed;

import android.database.sqlite.SQLiteStatement;

public class SqlStatementWriter implements FieldWriter {
    private final SQLiteStatement statement;

    public SqlStatementWriter(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void writeTag(int index) {
        statement.bindNull(index);
    }

    @Override
    public void writeInt64(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void writeDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void writeString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void writeBytes(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void flush() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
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

    public void bindNull(int index) {
        writeTag(index);
    }

    public void bindLong(int index, long value) {
        writeInt64(index, value);
    }

    public void bindString(int index, String value) {
        writeString(index, value);
    }
}
