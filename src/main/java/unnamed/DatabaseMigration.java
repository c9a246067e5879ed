/*
 * One migration step, run against an open SQLite database together with a MigrationHelper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    void migrate(SQLiteDatabase db, MigrationHelper helper);
}
