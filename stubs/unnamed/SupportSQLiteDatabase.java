// Stand-in for Room's SupportSQLiteDatabase under the name the app uses, over the platform's
// SQLiteDatabase: q = execSQL, as migrations call it.
package unnamed;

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
}
