/*
 * Looks up a display name for a content Uri through the ContentResolver, reading one named column
 * of the first row. Returns an empty string when there is no cursor, no row or no such column.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriNameResolver {

    // Decodes an XOR-obfuscated string from the table below.
    private static String decode(final int i, final int i2, final int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedStrings = {9361, 9386, 9383, 9405, 9406, 9378, 9391, 9399, 9361, 9376, 9391, 9379, 9387};

    public static String getDisplayName(Context context, Uri uri) {
        String name;
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        if (query == null) {
            return "";
        }
        // On a fresh cursor, moveToNext moves to the first row and is false for an empty result.
        boolean hasRow = query.moveToNext();
        // getColumnIndex gives -1 when the column is absent, which the check below turns into an
        // empty name.
        int columnIndex = query.getColumnIndex(decode(0, 13, 9422));
        if (hasRow && columnIndex >= 0) {
            name = query.getString(columnIndex);
        } else {
            name = "";
        }
        // The cursor is closed before returning on both the found and empty paths.
        query.close();
        return name;
    }
}
