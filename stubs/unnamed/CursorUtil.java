// Stand-in for Room's CursorUtil under the name the app uses: column index by name.
package unnamed;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    /** Index of the column, or -1 when the cursor has none of that name. */
    public static int getColumnIndex(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        return index >= 0 ? index : cursor.getColumnIndex("`" + name + "`");
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = getColumnIndex(cursor, name);
        if (index >= 0) return index;
        throw new IllegalArgumentException("column '" + name + "' does not exist");
    }
}
