/*
 * The public method checks SDK_INT and only then calls FillWindowHelper, so the API 28 cursor
 * method is referenced only from the nested class. Below 28 the flag is dropped without error.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;
import androidx.annotation.NonNull;

/**
 * Calls {@link SQLiteCursor#setFillWindowForwardOnly} on API 28 and above and does nothing below.
 */
public final class SQLiteCursorCompat {

    public static void setFillWindowForwardOnly(@NonNull SQLiteCursor cursor, boolean fillWindowForwardOnly) {
        if (Build.VERSION.SDK_INT >= 28) {
            FillWindowHelper.setFillWindowForwardOnly(cursor, fillWindowForwardOnly);
        }
    }

    @RequiresApi(28)
    public static class FillWindowHelper {

        @MethodAnnotation
        public static void setFillWindowForwardOnly(SQLiteCursor cursor, boolean fillWindowForwardOnly) {
            cursor.setFillWindowForwardOnly(fillWindowForwardOnly);
        }
    }
}
