/*
 * Sets up the cache database. It builds a SqliteStore by reflection and declares one table that
 * carries two indexes. It then asks the base class to bring the schema to version 2, taking the
 * table and database names from XOR-decoded slices of a short array.
 */
package com.qiyukf.nimlib.cache.db;

import android.content.Context;

import com.qiyukf.nimlib.storage.db.BaseTransferTask;
import com.qiyukf.nimlib.storage.db.TableDefinition;
import com.qiyukf.nimlib.database.sqlite.SqliteStore;

public final class CacheDbHelper extends BaseTransferTask {

    public CacheDbHelper(Context context) throws IllegalAccessException, InstantiationException {
        // newInstance needs an accessible no-argument constructor on SqliteStore, and its
        // reflective exceptions pass straight on to the caller.
        super(SqliteStore.class.newInstance());
        TableDefinition[] tables = new TableDefinition[]{
                new TableDefinition(decodeString(0, 13, 3177))
                        .addIndex(new CacheIndexTwo())
                        .addIndex(new CacheIndexOne())
        };
        upgradeSchema(context, decodeString(13, 21, 8472), null, tables, 2);
    }

    private static String decodeString(int offset, int limit, int xorValue) {
        int k = 0;
        char[] buf = new char[limit - offset];
        for (int i = 0; i < limit - offset; i++) {
            buf[k] = (char) (encodedChars[offset + i] ^ xorValue);
            k++;
        }
        return new String(buf);
    }

    private static short[] encodedChars = {
            3084, 3103, 3084, 3079, 3101, 3126, 3073, 3072, 3098, 3101, 3078, 3099, 3088, 8573,
            8558, 8573, 8566, 8556, 8502, 8572, 8570
    };
}
