// Stand-in for Room's SupportSQLiteDatabase under the name the app uses, over the platform's
// SQLiteDatabase: q = execSQL, as migrations call it; L0 = query(String), as the table readers call it.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /** execSQL */
    public void q(String sql) {
        database.execSQL(sql);
    }

    /** query(String): the rows of a raw query without arguments. */
    public Cursor L0(String sql) {
        return database.rawQuery(sql, null);
    }
}
