/*
 * Opens the SQLite cache at schema version 1002 and builds its two tables. On first creation both
 * tables are created. When the version rises, both are dropped and then recreated, so an upgrade
 * discards cached rows instead of migrating them. The table SQL lives in the two table classes,
 * and this helper only sets the order of the calls.
 */
package com.qiyukf.httpdns.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qiyukf.httpdns.database.legacy.DnsRecordTable;
import com.qiyukf.httpdns.database.legacy.LegacyHostTable;

public final class DnsCacheDatabaseHelper extends SQLiteOpenHelper{
    /**
     * Character data read by decode: each element is XORed with a key to give one char.
     */
    private static short[] ENCODED = {2740, 2750, 2723, 2735, 2739, 2737, 2739, 2744, 2741};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DnsCacheDatabaseHelper(Context context) {
        // The database name is built from all nine entries of the table with key 2800. Raising
        // 1002 makes Android call onUpgrade on existing installs.
        super(context, decode(0, 9, 2800), null, 1002);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        LegacyHostTable.getInstance();
        LegacyHostTable.createTable(database);
        DnsRecordTable.getInstance();
        DnsRecordTable.createTable(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Both drops run before both creates, so each create starts with no table. If the version
        // does not rise, nothing changes.
        if (newVersion > oldVersion) {
            LegacyHostTable.getInstance();
            LegacyHostTable.dropTable(database);
            DnsRecordTable.getInstance();
            DnsRecordTable.dropTable(database);
            LegacyHostTable.getInstance();
            LegacyHostTable.createTable(database);
            DnsRecordTable.getInstance();
            DnsRecordTable.createTable(database);
        }
    }
}
