/*
 * Per-name ContentProvider client cached in a static map. getInstance returns the same object for
 * the same name and keeps the context from the first call. query builds a code-1 URI through
 * ProviderUris for a key and returns one string column of the first row, or null. update builds a
 * code-6 URI and sends the key in ContentValues, with a second column set to null.
 */
package com.qiyukf.nimlib.ipc.cp.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.qiyukf.nimlib.ipc.cp.uri.ProviderUris;

import java.util.HashMap;
import java.util.Map;

public final class ProviderClient {

    // XOR-encoded string table, read through decode()
    private static short[] encoded = {3237, 3250, 3263, 3238, 3254, 4343, 4345, 4325, 9714, 9701, 9704, 9713, 9697};
    /**
     * Shared across threads. Every access goes through the synchronized getInstance.
     */
    private static Map<String, ProviderClient> instances = new HashMap();
    private Context context;
    private String name;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private ProviderClient(Context context, String str) {
        this.context = context;
        this.name = str;
    }

    /**
     * Later calls with a different context still get the instance created with the first one.
     */
    public static synchronized ProviderClient getInstance(Context context, String str) {
        if (!instances.containsKey(str)) {
            instances.put(str, new ProviderClient(context, str));
        }
        return instances.get(str);
    }

    public final String query(String str) throws Exception {
        Uri uriBuildUri = ProviderUris.buildUri(this.context, this.name, str, 1);
        Cursor cursorQuery = this.context.getContentResolver().query(uriBuildUri, null, null, null, null);
        // A null cursor or one with no rows gives null. Otherwise the value comes from the column
        // found by its name, read from the table.
        String string = (cursorQuery == null || !cursorQuery.moveToFirst()) ? null : cursorQuery.getString(cursorQuery.getColumnIndex(decode(0, 5, 3283)));
        // Guarded because the resolver may return a null cursor.
        if (cursorQuery != null && !cursorQuery.isClosed()) {
            cursorQuery.close();
        }
        return string;
    }

    public final void update(String str) {
        Uri uriBuildUri = ProviderUris.buildUri(this.context, this.name, str, 6);
        ContentValues contentValues = new ContentValues();
        contentValues.put(decode(5, 8, 4252), str);
        // The second column is sent explicitly as null, next to the key.
        contentValues.put(decode(8, 13, 9604), (String) null);
        this.context.getContentResolver().update(uriBuildUri, contentValues, null, null);
    }
}
