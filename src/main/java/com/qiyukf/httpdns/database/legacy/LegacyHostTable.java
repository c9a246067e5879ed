/*
 * Supplies the create and drop statements for a second cache table, which the database helper
 * builds and removes alongside the DNS record table. Both operations are static and take the
 * database handle as a parameter. They ignore a null handle and log instead of throwing when the
 * statement fails, so the helper's sequence of calls always runs to the end. SQL and log text are
 * decoded from an XOR table at call time. One shared instance exists and can hold a database
 * handle.
 */
package com.qiyukf.httpdns.database.legacy;

import android.database.sqlite.SQLiteDatabase;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.util.LogUtil;

/**
 * Marked deprecated, yet the helper still creates and drops this table on every creation and
 * upgrade.
 */
@Deprecated
public final class LegacyHostTable {
    /**
     * Encoded characters for every string this class uses. Each decode call takes one slice with
     * its own key.
     */
    private static short[] ENCODED = {4164, 4187, 4177, 4172, 4188, 4222, 4220, 4215, 4218, 4182, 4203, 4218, 4210, 4178,
            4222, 4209, 4222, 4216, 4218, 4205, 4162, 4220, 4205, 4218, 4222, 4203, 4218, 4171, 4222, 4221, 4211, 4218,
            4133, 4159, 4219, 4209, 4204, 4160, 4220, 4222, 4220, 4215, 4218, 4160, 4214, 4203, 4218, 4210, 4457, 4472,
            4463, 4459, 4478, 4463, 4362, 4478, 4459, 4456, 4454, 4463, 4362, 4451, 4460, 4362, 4452, 4453, 4478, 4362,
            4463, 4466, 4451, 4473, 4478, 4473, 4362, 4426, 4430, 4420, 4441, 4469, 4425, 4427, 4425, 4418, 4431, 4469,
            4419, 4446, 4431, 4423, 4426, 4362, 4354, 4426, 4425, 4421, 4420, 4428, 4419, 4429, 4469, 4419, 4430, 4426,
            4362, 4446, 4431, 4434, 4446, 4358, 4426, 4418, 4421, 4441, 4446, 4426, 4362, 4444, 4427, 4440, 4425, 4418,
            4427, 4440, 4354, 4376, 4378, 4355, 4358, 4426, 4420, 4431, 4446, 4445, 4421, 4440, 4417, 4469, 4446, 4435,
            4442, 4431, 4426, 4362, 4444, 4427, 4440, 4425, 4418, 4427, 4440, 4354, 4376, 4378, 4355, 4358, 4426, 4425,
            4421, 4420, 4446, 4431, 4420, 4446, 4469, 4416, 4441, 4421, 4420, 4426, 4362, 4446, 4431, 4434, 4446, 4358,
            4426, 4425, 4440, 4431, 4427, 4446, 4431, 4430, 4469, 4427, 4446, 4426, 4362, 4422, 4421, 4420, 4429, 4358,
            4362, 4479, 4452, 4451, 4475, 4479, 4463, 4354, 4425, 4421, 4420, 4428, 4419, 4429, 4469, 4419, 4430, 4358,
            4362, 4418, 4421, 4441, 4446, 4358, 4362, 4420, 4431, 4446, 4445, 4421, 4440, 4417, 4469, 4446, 4435, 4442,
            4431, 4355, 4362, 4355, 4369, 7468, 7475, 7481, 7460, 7476, 7446, 7444, 7455, 7442, 7486, 7427, 7442, 7450,
            7482, 7446, 7449, 7446, 7440, 7442, 7429, 7466, 7444, 7429, 7442, 7446, 7427, 7442, 7459, 7446, 7445, 7451,
            7442, 7515, 7511, 7442, 7429, 7429, 7448, 7429, 7501, 7511, 7918, 7921, 7931, 7910, 7926, 7892, 7894, 7901,
            7888, 7932, 7873, 7888, 7896, 7928, 7892, 7899, 7892, 7890, 7888, 7879, 7912, 7889, 7879, 7898, 7877, 7905,
            7892, 7895, 7897, 7888, 7823, 7829, 7889, 7899, 7878, 7914, 7894, 7892, 7894, 7901, 7888, 7914, 7900, 7873,
            7888, 7896, 6470, 6480, 6477, 6482, 6434, 6486, 6467, 6464, 6478, 6471, 6434, 6475, 6468, 6434, 6471, 6490,
            6475, 6481, 6486, 6481, 6434, 6502, 6508, 6513, 6493, 6497, 6499, 6497, 6506, 6503, 6493, 6507, 6518, 6503,
            6511, 4858, 4837, 4847, 4850, 4834, 4800, 4802, 4809, 4804, 4840, 4821, 4804, 4812, 4844, 4800, 4815, 4800,
            4806, 4804, 4819, 4860, 4805, 4819, 4814, 4817, 4853, 4800, 4803, 4813, 4804, 4749, 4737, 4804, 4819, 4819,
            4814, 4819, 4763, 4737};
    /**
     * Built once in the static initializer and returned by getInstance.
     */
    private static LegacyHostTable INSTANCE;
    private SQLiteDatabase database;

    static {
        INSTANCE = new LegacyHostTable();
    }

    /**
     * Same scheme as in the DNS record table: the result length is end - start, and character i is
     * ENCODED[start + i] XOR key. For example, decode(48, 235, 4394) gives 187 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    private LegacyHostTable() {
    }

    public static LegacyHostTable getInstance() {
        return INSTANCE;
    }

    /**
     * Logs a message only when the logger is enabled, then runs the create statement. Any
     * Throwable from execSQL is logged with its stack and swallowed.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(0, 48, 4127));
            }
            try {
                sQLiteDatabase.execSQL(decode(48, 235, 4394));
            } catch (Throwable th) {
                LogUtil.logger.error(decode(235, 276, 7543), th);
            }
        }
    }

    /**
     * Mirrors createTable. During an upgrade the helper calls it before the matching createTable,
     * so the table is rebuilt empty.
     */
    public static void dropTable(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(276, 322, 7861));
            }
            try {
                sQLiteDatabase.execSQL(decode(322, 357, 6402));
            } catch (Throwable th) {
                LogUtil.logger.error(decode(357, 396, 4769), th);
            }
        }
    }

    /**
     * Replaces the stored handle on the shared instance; it does not open or close the database.
     */
    public final void setDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }
}
