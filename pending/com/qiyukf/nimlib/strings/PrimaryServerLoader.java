/*
 * Sets up one database through BaseTransferTask by opening it and applying its table schema. The
 * constructor picks an encrypted or plain store and builds the database URL with buildUrl. It then
 * lists nine tables, each with one or more index objects, and passes them with the value 15 to
 * upgradeSchema. Table names and URL pieces are XOR-decoded from the class's own table.
 */
package com.qiyukf.nimlib.strings;

import android.content.Context;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.database.SqlCipherStore;
import com.qiyukf.nimlib.storage.db.BaseTransferTask;
import com.qiyukf.nimlib.storage.db.TableDefinition;
import com.qiyukf.nimlib.database.sqlite.SqliteStore;

/**
 * 数据库
 */
public final class PrimaryServerLoader extends BaseTransferTask {

    /**
     * Encoded table names and URL parts; each call site supplies its own slice bounds and key.
     */
    private static short[] encodedStrings = {4568, 4553, 4557, 4545, 3586, 3587, 3589, 3603, 3588, 1555, 1551, 1544, 1536, 1545, 508, 488, 499, 511, 500, 510, 5547, 5549, 5563, 5548, 5505, 5546, 5567, 5561, 1860, 1881, 1876, 1881, 1858, 5793, 5799, 5794, 5815, 5792, 5773, 5798, 5815, 5811, 5823, 4099, 4101, 4096, 4117, 4098, 4143, 4100, 4101, 4099, 4117, 4098, 2022, 2028, 2043, 2038, 1994, 2038, 2023, 2042, 2022, 2022, 1994, 2021, 2023, 2042, 2038, 2032, 2022, 2022, 6441, 4428, 4427, 4431, 4477, 4417, 4419, 4417, 4426, 4423, 4364, 4422, 4416, 7390, 7317, 7326, 7315, 7351, 7393, 7357, 7351, 7393, 7351, 7393};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is XORed with the key and narrowed to a char; decode(0, 4, k) reads
            // entries 0 to 3 and yields a four-char name.
            array[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }

    public PrimaryServerLoader(Context context, String dbName, String pass, boolean encrypt)
            throws InstantiationException, IllegalAccessException {
        // newInstance calls the chosen store's no-arg constructor, which is why this constructor
        // declares InstantiationException and IllegalAccessException.
        super(encrypt ? SqlCipherStore.class.newInstance() : SqliteStore.class.newInstance());
        String dbUriStr = buildUrl(dbName, encrypt);
        TableDefinition[] tables = new TableDefinition[]{
                new TableDefinition(decode(0, 4, 4524))
                        .addIndex(new PatternRules15())
                        .addIndex(new EncodedTable14())
                        .addIndex(new EncodedTable13())
                        .addIndex(new EncodedTable12())
                        .addIndex(new StringTable11()),
                new TableDefinition(decode(4, 9, 3702))
                        .addIndex(new PatternRules3())
                        .addIndex(new PatternRules2())
                        .addIndex(new PatternRules17())
                        .addIndex(new PatternRules16()),
                new TableDefinition(decode(9, 14, 1638))
                        .addIndex(new ConfigSetFour()),
                new TableDefinition(decode(14, 20, 410))
                        .addIndex(new ConfigSetSix())
                        .addIndex(new ConfigSetFive()),
                new TableDefinition(decode(20, 28, 5598))
                        .addIndex(new ConfigSetSeven()),
                new TableDefinition(decode(28, 33, 1846))
                        .addIndex(new ConfigSetEight()),
                new TableDefinition(decode(33, 43, 5842))
                        .addIndex(new StringTable10()),
                new TableDefinition(decode(43, 54, 4208))
                        .addIndex(new StringTable1()),
                new TableDefinition(decode(54, 72, 1941))
                        .addIndex(new ConfigSetNine())
        };

        // Called only after the whole table array is built, so the schema step receives every
        // table at once.
        upgradeSchema(context, dbUriStr, pass, tables, 15);
    }

    /**
     * With encrypt false the third format argument is the empty string; with true it is a decoded
     * four-char value. The first argument is the app key, a decoded one-char separator, then name.
     */
    public static String buildUrl(String name, boolean encrypt) {
        String cipher = encrypt ? decode(85, 89, 7408) : "";
        return String.format(decode(89, 96, 7314), NimClient.getAppKey() + decode(72, 73, 6406) + name,
                decode(73, 85, 4386), cipher);
    }
}
