package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTransactionTest {

    private static long count(SQLiteDatabase db) {
        return android.database.DatabaseUtils.queryNumEntries(db, "reading");
    }

    /** A body that returns is committed; a body that throws is rolled back and the error goes on. */
    @Test
    public void throwingBodyRollsBack() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE reading (value REAL)");

        DatabaseTransactionKt.runInTransaction(db, true, d -> {
            d.execSQL("INSERT INTO reading VALUES (?)", new Object[]{5.6});
            return Unit.INSTANCE;
        });
        try {
            DatabaseTransactionKt.runInTransaction(db, false, d -> {
                d.execSQL("INSERT INTO reading VALUES (?)", new Object[]{7.1});
                throw new IllegalStateException("sensor gone");
            });
            fail("the body's failure goes through");
        } catch (IllegalStateException expected) {
            assertEquals("sensor gone", expected.getMessage());
        }

        assertEquals(1, count(db));
    }
}
