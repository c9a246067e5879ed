// Stand-in for Room's DBUtil under the name the app uses: runs a query with its arguments.
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class DatabaseUtil {
    private DatabaseUtil() {
    }

    public static Cursor query(RoomDatabase db, ValueSource2 query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query);
    }
}
