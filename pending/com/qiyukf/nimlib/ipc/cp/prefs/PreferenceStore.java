/*
 * SharedPreferences-backed key/value store in which long values are kept in a session-database
 * table. Booleans, ints, floats and strings are written with apply. They are read back with the
 * fixed defaults false, 0 and 0.0f, or the caller's default for strings. getLong reads the
 * preference file first: a stored value is copied into the database through setTimestamp, which
 * deletes the preference only after the database write succeeds, and a missing value is loaded
 * from the database instead. Both database helpers catch exceptions and return false or -1, so a
 * failed copy leaves the value in the preferences and the next getLong tries again.
 */
package com.qiyukf.nimlib.ipc.cp.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

public abstract class PreferenceStore implements KeyValueStore {
    // XOR-encoded string table, read through decode()
    private static short[] encoded = {5209, 5207, 5195, 5150, 5138, 5214, 5213, 5212, 5205, 5229, 5188, 5203, 5214, 5191,
            5207, 918, 913, 908, 922, 909, 907, 1023, 912, 909, 1023, 909, 922, 911, 915, 926, 924, 922, 1023, 918, 913,
            907, 912, 1023, 1018, 940, 1023, 1015, 1018, 940, 1014, 1023, 905, 926, 915, 906, 922, 908, 1023, 1015,
            1016, 1018, 940, 1016, 1011, 1023, 1016, 1018, 940, 1016, 1014, 2125, 2139, 2130, 2139, 2141, 2122, 2110,
            2162, 2161, 2160, 2169, 2113, 2152, 2175, 2162, 2155, 2171, 2110, 2136, 2124, 2129, 2131, 2110, 2107, 2157,
            2110, 2153, 2166, 2171, 2156, 2171, 2110, 2165, 2171, 2151, 2083, 2105, 2107, 2157, 2105, 5986, 5992, 6015,
            6002, 5966, 6002, 5987, 6014, 5986, 5986, 5966, 5985, 5987, 6014, 6002, 6004, 5986, 5986};
    /**
     * Computed once at class load and shared by the insert and the select statements.
     */
    private static String tableName = decode(105, 123, 5905);
    private final Context context;
    private final String prefsName;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Opened on each call with mode 0, which is private, under the name given to the constructor.
     */
    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.prefsName, 0);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final boolean isSupported() {
        return true;
    }

    public PreferenceStore(Context context, String str) {
        this.context = context;
        this.prefsName = str;
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putBoolean(String str, boolean z) {
        // apply writes to disk asynchronously. Readers in this process see the new value at once.
        getPrefs().edit().putBoolean(str, z).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putInt(String str, int i) {
        getPrefs().edit().putInt(str, i).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putFloat(String str, float f) {
        getPrefs().edit().putFloat(str, f).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void putString(String str, String str2) {
        getPrefs().edit().putString(str, str2).apply();
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final boolean getBoolean(String str) {
        return getPrefs().getBoolean(str, false);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final int getInt(String str) {
        return getPrefs().getInt(str, 0);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final float getFloat(String str) {
        return getPrefs().getFloat(str, 0.0f);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public String getString(String str, String str2) {
        return getPrefs().getString(str, str2);
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final long getLong(String str) {
        // -1 marks a missing value. A stored -1 therefore goes to the database lookup, which also
        // returns -1 when it has no row.
        long j = getPrefs().getLong(str, -1L);
        if (j == -1) {
            j = loadFromDatabase(str);
        } else {
            // move the value still kept in the preferences into the database
            setTimestamp(str, j);
        }
        return j;
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void setTimestamp(String str, long j) {
        // The preference is removed only after the database write succeeds, so the value always
        // stays in at least one place.
        if (saveToDatabase(str, j)) {
            getPrefs().edit().remove(str).apply();
        }
    }

    @Override // com.qiyukf.nimlib.ipc.cp.prefs.KeyValueStore
    public final void remove(String str) {
        getPrefs().edit().remove(str).apply();
    }

    private static boolean saveToDatabase(String str, long j) {
        // The format takes four values: the table name, this per-call slice, the quote-escaped key
        // and the value. The key is escaped before it enters the SQL text.
        String str2 = decode(0, 15, 5170);
        String sql = String.format(decode(15, 65, 991), tableName, str2, SqlUtils.escapeQuotes(str), Long.valueOf(j));
        // Runs in an explicit transaction. endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so a failing statement is rolled back and z stays
        // false.
        DatabaseManager.getInstance().getSessionDb().beginTransaction();
        boolean z = false;
        try {
            DatabaseManager.getInstance().getSessionDb().execSQL(sql);
            DatabaseManager.getInstance().getSessionDb().setTransactionSuccessful();
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().getSessionDb().endTransaction();
        }
        return z;
    }

    /**
     * Returns column 0 of the first row, or -1 when the cursor is null, has no rows, or the query
     * throws.
     */
    private static long loadFromDatabase(String str) {
        Cursor cursorB = null;
        long j = -1;
        try {
            try {
                cursorB = DatabaseManager.getInstance().getSessionDb().rawQuery(String.format(decode(65, 105, 2078), tableName, SqlUtils.escapeQuotes(str)));
                return (cursorB == null || !cursorB.moveToNext()) ? j : cursorB.getLong(0);
            } catch (Exception e) {
                e.printStackTrace();
                return -1L;
            }
        } finally {
            // Runs on both the return path and the exception path, so the cursor is closed either
            // way.
            if (cursorB != null && !cursorB.isClosed()) {
                cursorB.close();
            }
        }
    }
}
