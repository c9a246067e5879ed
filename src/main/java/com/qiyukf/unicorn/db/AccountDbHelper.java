/*
 * Creates and opens the SQLite database behind AccountDao, at a path under the app's data
 * directory that includes the SDK directory name. The schema comes from two TableScript objects,
 * user then contact. Each supplies statements that create its table and statements to run on
 * upgrade. onCreate and onUpgrade pass these to execAll, which runs them in array order. The
 * schema version passed to SQLiteOpenHelper is fixed at 1.
 */
package com.qiyukf.unicorn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.qiyukf.unicorn.Unicorn2;

import java.io.File;

/**
 * 账号信息的数据库帮助类
 *
 */
public final class AccountDbHelper extends SQLiteOpenHelper {
    private static short[] decodeTable = new short[]{678, 4529, 4522, 4525, 4519, 4523, 4534, 4522, 4586, 4512, 4518};

    /**
     * Builds a string from decodeTable entries start through end - 1, XOR-ing each with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; ; i++) {
            if (i >= end - start) {
                return new String(chars);
            }
            chars[i] = ((char) (key ^ decodeTable[(i + start)]));
        }
    }

    /**
     * The path is resolved, and its folders created, inside the argument expression, because the
     * call to the other constructor must be the first statement.
     */
    public AccountDbHelper(Context context) {
        this(context, createDbPath(context));
    }

    // Creates the database folder if needed and returns the database file path
    private static String createDbPath(Context context) {
        // Folder path: the data directory, a fixed fragment, the name from Unicorn2.getDirName(),
        // then the same fragment again. The file name is appended on return.
        String dbFolder = context.getApplicationInfo().dataDir
                + decodeString(0, 1, 649) + Unicorn2.getDirName() + decodeString(0, 1, 649);
        File dbFileDir = new File(dbFolder);
        // The mkdirs result is not checked; a failure here only shows up when the database is
        // opened.
        if (!dbFileDir.exists()) {
            dbFileDir.mkdirs();
        }
        return dbFolder + decodeString(1, 11, 4548);
    }

    private AccountDbHelper(Context context, String name) {
        // No cursor factory; schema version 1.
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The user table statements run before the contact table statements.
        final TableScript[] scripts = scripts();
        for (TableScript script : scripts) {
            execAll(database, script.createSql());
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Runs one pass per version step: for example, going from 1 to 3 runs every script's
        // dropSql twice. No create statements run here.
        for (int version = oldVersion; version < newVersion; version++) {
            final TableScript[] scripts = scripts();
            for (TableScript script : scripts) {
                execAll(database, script.dropSql());
            }
        }
    }

    /**
     * Builds new script objects on each call, always in the order user then contact.
     */
    private TableScript[] scripts() {
        return new TableScript[]{userTableScript(), contactTableScript()};
    }

    /**
     * 获取存放联系人信息表的 TableScript 定义
     */
    private TableScript contactTableScript() {
        // Contact table script: it has no upgrade statements and two create statements built from
        // this local table.
        return new TableScript() {
            private static short[] decodeTable = new short[]{6468, 6485, 6466, 6470, 6483, 6466, 6439, 6483, 6470,
                    6469, 6475, 6466, 6439, 6478, 6465, 6439, 6473, 6472, 6483, 6439, 6466, 6495, 6478, 6484, 6483,
                    6484, 6439, 6516, 6511, 6504, 6519, 6478, 6505, 6497, 6504, 6447, 6516, 6511, 6504, 6519, 6478,
                    6499, 6439, 6481, 6502, 6517, 6500, 6511, 6502, 6517, 6447, 6452, 6453, 6446, 6439, 6473, 6472,
                    6483, 6439, 6473, 6482, 6475, 6475, 6443, 6439, 6516, 6511, 6504, 6519, 6473, 6502, 6506, 6498,
                    6439, 6481, 6502, 6517, 6500, 6511, 6502, 6517, 6447, 6453, 6450, 6449, 6446, 6443, 6439, 6516,
                    6511, 6504, 6519, 6470, 6513, 6502, 6515, 6502, 6517, 6439, 6481, 6502, 6517, 6500, 6511, 6502,
                    6517, 6447, 6453, 6450, 6449, 6446, 6446, 2092, 2109, 2090, 2094, 2107, 2090, 2127, 2106, 2081,
                    2086, 2110, 2106, 2090, 2127, 2086, 2081, 2091, 2090, 2103, 2127, 2086, 2089, 2127, 2081, 2080,
                    2107, 2127, 2090, 2103, 2086, 2108, 2107, 2108, 2127, 2076, 2055, 2048, 2079, 2086, 2049, 2057,
                    2048, 2096, 2076, 2055, 2048, 2079, 2086, 2059, 2096, 2054, 2049, 2059, 2058, 2071, 2127, 2080,
                    2081, 2127, 2076, 2055, 2048, 2079, 2086, 2049, 2057, 2048, 2119, 2076, 2055, 2048, 2079, 2086,
                    2059, 2118};

            @Override
            public final String[] dropSql() {
                // Empty, so an upgrade step issues nothing for this table.
                return new String[0];
            }

            @Override
            public final String[] createSql() {
                // Two statements, which execAll runs in this order.
                return new String[]{decodeString(0, 112, 6407), decodeString(112, 187, 2159)};
            }

            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; ; i++) {
                    if (i >= end - start) {
                        return new String(chars);
                    }
                    chars[i] = ((char) (key ^ decodeTable[(i + start)]));
                }
            }
        };
    }


    private TableScript userTableScript() {
        // User table script, with the same shape as the contact script: two create statements and
        // no upgrade statements.
        return new TableScript() {
            private static short[] decodeTable = new short[]{2593, 2608, 2599, 2595, 2614, 2599, 2626, 2614, 2595,
                    2592, 2606, 2599, 2626, 2603, 2596, 2626, 2604, 2605, 2614, 2626, 2599, 2618, 2603, 2609, 2614,
                    2609, 2626, 2577, 2582, 2563, 2564, 2564, 2603, 2572, 2564, 2573, 2634, 2577, 2582, 2563, 2564,
                    2564, 2604, 2571, 2575, 2603, 2566, 2626, 2612, 2563, 2576, 2561, 2570, 2563, 2576, 2634, 2641,
                    2640, 2635, 2626, 2604, 2605, 2614, 2626, 2604, 2615, 2606, 2606, 2638, 2626, 2577, 2582, 2563,
                    2564, 2564, 2604, 2563, 2575, 2567, 2626, 2612, 2563, 2576, 2561, 2570, 2563, 2576, 2634, 2640,
                    2647, 2644, 2635, 2638, 2626, 2577, 2582, 2563, 2564, 2564, 2595, 2580, 2563, 2582, 2563, 2576,
                    2626, 2612, 2563, 2576, 2561, 2570, 2563, 2576, 2634, 2640, 2647, 2644, 2635, 2635, 4920, 4905,
                    4926, 4922, 4911, 4926, 4955, 4910, 4917, 4914, 4906, 4910, 4926, 4955, 4914, 4917, 4927, 4926,
                    4899, 4955, 4914, 4925, 4955, 4917, 4916, 4911, 4955, 4926, 4899, 4914, 4904, 4911, 4904, 4955,
                    4872, 4879, 4890, 4893, 4893, 4914, 4885, 4893, 4884, 4900, 4872, 4879, 4890, 4893, 4893, 4917,
                    4882, 4886, 4914, 4895, 4900, 4882, 4885, 4895, 4894, 4867, 4955, 4916, 4917, 4955, 4872, 4879,
                    4890, 4893, 4893, 4914, 4885, 4893, 4884, 4947, 4872, 4879, 4890, 4893, 4893, 4917, 4882, 4886,
                    4914, 4895, 4946};

            @Override
            public final String[] createSql() {
                // The two statements come from consecutive slices of the local table, each with
                // its own key, and run in the order s1 then s2.
                final String s1 = decodeString(0, 119, 2658);
                final String s2 = decodeString(119, 204, 4987);

                return new String[]{s1, s2};
            }

            private String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; ; i++) {
                    if (i >= end - start) {
                        return new String(chars);
                    }
                    chars[i] = ((char) (key ^ decodeTable[(i + start)]));
                }
            }

            @Override
            public final String[] dropSql() {
                // Empty, so an upgrade step issues nothing for this table.
                return new String[0];

            }
        };
    }

    /**
     * Runs the statements in array order. execSQL throws on the first statement that fails, and
     * the remaining ones are not run.
     */
    private static void execAll(SQLiteDatabase database, String[] scripts) {
        for (String script : scripts) {
            database.execSQL(script);
        }
    }

    /**
     * 表结构的定义描述，包含建表语句和一些升级语句
     */
    public interface TableScript {
        /**
         * Statements that build the table in a newly created database.
         */
        String[] createSql();

        /**
         * Statements run once per version step during an upgrade.
         */
        String[] dropSql();
    }
}
