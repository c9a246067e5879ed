package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseHelperTest {
    @Test
    public void downgradeDropsEveryTableIndexAndView() {
        AppDatabaseHelper helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE INDEX events_name ON events (name)");
        db.execSQL("CREATE VIEW named AS SELECT name FROM events");
        db.execSQL("INSERT INTO events (name) VALUES ('a')");

        helper.onDowngrade(db, 2, 1);

        try (Cursor left = db.rawQuery("SELECT name FROM sqlite_master WHERE name NOT LIKE 'sqlite%'", null)) {
            assertEquals(0, left.getCount());
        }
        helper.close();
    }
}
