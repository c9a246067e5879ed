/*
 * Abstract contract for database access: insert, replace, query, delete, raw SQL, transactions,
 * schema upgrade and lifecycle. It also provides a static helper that maps a database name to a
 * file path. It implements RestoreCallback, so any subclass can be passed straight to backup code
 * that takes a RestoreCallback.
 */
package com.qiyukf.nimlib.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.qiyukf.nimlib.strings.RestoreCallback;

import java.io.File;

/**
 * 数据库基类
 */
public abstract class BaseDatabase implements RestoreCallback {

    public abstract long insert(String table, String nullColumnHack, ContentValues values);

    public abstract long insertOrReplace(String table, String nullColumnHack, ContentValues values);

    public abstract Cursor rawQuery(String sql);

    public abstract int delete(String table, String selection);

    public abstract void execSql(String sql);

    public abstract boolean isOpen();

    public abstract void close();

    public abstract void beginTransaction();

    public abstract void commitTransaction();

    public abstract void rollbackTransaction();

    /**
     * Upgrade hook that receives the old version text, the new table definitions and a base
     * version number.
     */
    public abstract boolean upgradeSchema(Context context, String tableName, String oldVersion, TableDefinition[] newVersion, int baseVersion);

    /**
     * Same XOR scheme as elsewhere: each element of encoded[start, end) is XORed with key to give
     * one char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {9392, 8567, 8544, 8548, 8545, 8572, 8485, 8561, 8554, 8485, 8554, 8565, 8544, 8555, 8485, 8545, 8551, 8489, 8485, 8565, 8548, 8561, 8557, 8504};

    /**
     * 获取数据库文件路径
     *
     * @param context 上下文
     * @param dbName  数据库名
     * @return 返回数据库文件路径名
     */
    public static String getDatabasePath(final Context context, final String dbName) {
        // Joins the app data directory, a one-character separator and dbName; dbName is appended
        // as given.
        String dbPath = context.getApplicationInfo().dataDir + decode(0, 1, 9375) + dbName;
        File file = new File(dbPath);
        // Only the missing parent directories are created, never the file itself, so a later
        // existence check on this path still returns false.
        if (!file.exists()) {
            File parent = file.getParentFile();
            parent.mkdirs();
        }
        // result is discarded
        decode(1, 24, 8453).concat(String.valueOf(dbPath));
        return dbPath;
    }
}
