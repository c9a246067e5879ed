/*
 * Sets up a second database through BaseTransferTask, built the same way as the primary one but
 * with a larger schema. The constructor picks an encrypted or plain store by reflection and builds
 * the database URL with buildUrl. It then lists eighteen tables, each with one or more index
 * objects, and passes them with the value 21 to upgradeSchema. Table names and URL pieces are
 * decoded by XOR from this class's own table, which is separate from the other loaders' tables.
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
public final class SecondaryServerLoader extends BaseTransferTask {

    /**
     * Encoded table names and URL parts; every decode call below gives its own slice bounds and
     * key, and the slices need not be read in table order.
     */
    private static short[] encodedStrings = {3109, 3131, 3119, 3104, 3105, 3131, 3132, 3111, 3130, 3121, 8590, 8579, 8593, 8598, 8623, 8593, 8581, 9312, 9322, 9312, 9319, 9334, 9342, 9292, 9342, 9312, 9332, 3264, 3287, 3266, 3273, 3264, 3285, 8148, 8156, 8138, 8138, 8152, 8158, 8156, 8166, 8139, 8156, 8154, 8156, 8144, 8137, 8141, 3898, 3884, 3879, 3885, 3862, 3899, 3884, 3882, 3884, 3872, 3897, 3901, 3862, 3899, 3884, 3882, 3878, 3899, 3885, 5786, 5772, 5786, 5786, 5760, 5766, 5767, 5814, 5787, 5772, 5768, 5773, 5814, 5787, 5772, 5770, 5766, 5787, 5773, 455, 465, 474, 464, 465, 454, 491, 474, 477, 471, 479, 479, 456, 475, 450, 454, 456, 498, 448, 456, 478, 478, 460, 458, 456, 7773, 7756, 7752, 7748, 7798, 7748, 7770, 7758, 7798, 7752, 7754, 7746, 8242, 8243, 8250, 8243, 8226, 8243, 8201, 8251, 8243, 8229, 8229, 8247, 8241, 8243, 8201, 8228, 8243, 8245, 8249, 8228, 8242, 7098, 7093, 7100, 7096, 7083, 7046, 7092, 7100, 7082, 7082, 7096, 7102, 7100, 7046, 7083, 7100, 7098, 7094, 7083, 7101, 8339, 8334, 8320, 8332, 8382, 8332, 8338, 8326, 8382, 8329, 8320, 8338, 8382, 8332, 8334, 8339, 8324, 7882, 7886, 7890, 7896, 7888, 7908, 7896, 7892, 7894, 7894, 7902, 7893, 7887, 3480, 3476, 3479, 3479, 3486, 3480, 3471, 3492, 3474, 3477, 3485, 3476, 4249, 4231, 4243, 4267, 4228, 4253, 4250, 7377, 7367, 7377, 7377, 7371, 7373, 7372, 7421, 7377, 7382, 7371, 7361, 7369, 7421, 7382, 7373, 7378, 3390, 3378, 3379, 3369, 3388, 3390, 3369, 3330, 3373, 3380, 3379, 3330, 3369, 3380, 3376, 3384, 7483, 9147, 9125, 9137, 9208, 9138, 9140, 7535, 7460, 7471, 7458, 3912, 3870, 3906, 3912, 3870, 3912, 3870};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each entry is XORed with the key and cut to a char; decode(10, 17, k) reads entries
            // 10 to 16 and yields a seven-char name.
            array[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(array);
    }

    public SecondaryServerLoader(Context context, String dbName, String pass, boolean encrypt)
            throws InstantiationException, IllegalAccessException {
        // newInstance calls the no-arg constructor of the chosen store class, so a class without
        // an accessible one fails with the declared exceptions before any schema work.
        super(encrypt ? SqlCipherStore.class.newInstance() : SqliteStore.class.newInstance());
        String dbUriStr = buildUrl(dbName, encrypt);
        // The first table carries eleven index objects and the rest carry one to three; the slice
        // bounds run back to back from 0 to 246, so each name's length is its end minus its start.
        TableDefinition[] tables = new TableDefinition[]{
                new TableDefinition(decode(0, 10, 3144))
                        .addIndex(new ValueTableOne())
                        .addIndex(new StringTable2())
                        .addIndex(new NameListFirst())
                        .addIndex(new ValueTableTen())
                        .addIndex(new ValueTableEleven())
                        .addIndex(new StringTableTwo())
                        .addIndex(new StringTableOne())
                        .addIndex(new XorStringTableThree())
                        .addIndex(new ProtocolStrings())
                        .addIndex(new ProtectedStrings12())
                        .addIndex(new ValueTableTwelve()),
                new TableDefinition(decode(10, 17, 8674))
                        .addIndex(new NameListFourth())
                        .addIndex(new NameListThird())
                        .addIndex(new NameListSecond()),
                new TableDefinition(decode(17, 27, 9235))
                        .addIndex(new ValueTableFourteen())
                        .addIndex(new ValueTableThirteen()),
                new TableDefinition(decode(27, 33, 3233))
                        .addIndex(new ValueTableFifteen()),
                new TableDefinition(decode(33, 48, 8121))
                        .addIndex(new ValueTableSixteen()),
                new TableDefinition(decode(48, 67, 3913))
                        .addIndex(new ValueTableSeventeen()),
                new TableDefinition(decode(67, 86, 5865))
                        .addIndex(new ProtectedStrings13()),
                new TableDefinition(decode(86, 97, 436))
                        .addIndex(new ProtectedStrings14()),
                new TableDefinition(decode(97, 111, 429))
                        .addIndex(new ProtectedStrings15()),
                new TableDefinition(decode(111, 123, 7721))
                        .addIndex(new ProtectedStrings16()),
                new TableDefinition(decode(123, 144, 8278))
                        .addIndex(new ProtectedStrings17()),
                new TableDefinition(decode(144, 164, 7129))
                        .addIndex(new StringTable18()),
                new TableDefinition(decode(164, 181, 8417))
                        .addIndex(new StringTable19()),
                new TableDefinition(decode(181, 194, 7867))
                        .addIndex(new StringTable20()),
                new TableDefinition(decode(194, 206, 3579))
                        .addIndex(new StringTable21()),
                new TableDefinition(decode(206, 213, 4340))
                        .addIndex(new XorStringTableOne()),
                new TableDefinition(decode(213, 230, 7330))
                        .addIndex(new ConfigStrings()),
                new TableDefinition(decode(230, 246, 3421))
                        .addIndex(new XorStringTableTwo())
        };

        // Runs only after all eighteen definitions exist, so the schema step receives the whole
        // list in one call together with the value 21.
        upgradeSchema(context, dbUriStr, pass, tables, 21);
    }

    public static String buildUrl(String name, boolean encrypt) {
        // Encryption only changes this third format argument: a decoded four-char value when
        // encrypt is true, the empty string otherwise.
        String cipher = encrypt ? decode(253, 257, 7489) : "";
        // Slices are taken out of table order: 246 to 247 gives the one-char separator between app
        // key and name, 247 to 253 a six-char argument, and 257 to 264 the seven-char template.
        return String.format(decode(257, 264, 3949), NimClient.getAppKey() + decode(246, 247, 7444) + name,
                decode(247, 253, 9174), cipher);
    }
}
