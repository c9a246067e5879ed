/*
 * Keeps one cached DNS result per host in SQLite through one shared instance. Callers set an open
 * database handle first. saveRecord then updates the host's row if hasRecord finds one and inserts
 * it otherwise, getRecord reads it back as a HostRecord, and clearAll empties the table. The
 * static createTable and dropTable take the handle as a parameter and are driven by the database
 * helper. Every SQL statement and log text is rebuilt at call time from an XOR-encoded table.
 * Database errors are caught and logged, not thrown, so failures show up as false, null or a
 * skipped write.
 */
package com.qiyukf.httpdns.database.legacy;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.logger.Logger2;
import com.qiyukf.httpdns.database.legacy.entity.HostRecord;
import com.qiyukf.httpdns.model.DnsMode;
import com.qiyukf.httpdns.util.LogUtil;

public final class DnsRecordTable {
    /**
     * Encoded characters for every string in the class. Each decode call reads one contiguous
     * slice with its own key, so the slice bounds in the callers must match this table exactly.
     */
    private static short[] ENCODED = {952, 935, 941, 944, 944, 902, 913, 917, 902, 913, 942, 898, 909, 898, 900, 902, 913,
            958, 896, 913, 902, 898, 919, 902, 951, 898, 897, 911, 902, 985, 963, 903, 909, 912, 956, 912, 902, 913,
            917, 902, 913, 9376, 9393, 9382, 9378, 9399, 9382, 9411, 9399, 9378, 9377, 9391, 9382, 9411, 9386, 9381,
            9411, 9389, 9388, 9399, 9411, 9382, 9403, 9386, 9392, 9399, 9392, 9411, 9347, 9351, 9357, 9360, 9404, 9360,
            9350, 9361, 9365, 9350, 9361, 9347, 9411, 9419, 9347, 9357, 9350, 9367, 9364, 9356, 9361, 9352, 9404, 9367,
            9370, 9363, 9350, 9347, 9411, 9365, 9346, 9361, 9344, 9355, 9346, 9361, 9419, 9425, 9427, 9418, 9423, 9347,
            9357, 9350, 9367, 9364, 9356, 9361, 9352, 9404, 9350, 9357, 9365, 9354, 9361, 9356, 9357, 9358, 9350, 9357,
            9367, 9347, 9411, 9354, 9357, 9367, 9350, 9348, 9350, 9361, 9423, 9347, 9366, 9360, 9350, 9404, 9350, 9357,
            9365, 9354, 9361, 9356, 9357, 9358, 9350, 9357, 9367, 9347, 9411, 9354, 9357, 9367, 9350, 9348, 9350, 9361,
            9423, 9347, 9344, 9356, 9357, 9367, 9350, 9357, 9367, 9404, 9353, 9360, 9356, 9357, 9347, 9411, 9367, 9350,
            9371, 9367, 9423, 9347, 9344, 9361, 9350, 9346, 9367, 9350, 9351, 9404, 9346, 9367, 9347, 9411, 9359, 9356,
            9357, 9348, 9423, 9411, 9398, 9389, 9386, 9394, 9398, 9382, 9419, 9357, 9350, 9367, 9364, 9356, 9361, 9352,
            9404, 9367, 9370, 9363, 9350, 9418, 9411, 9418, 9432, 1200, 1199, 1189, 1208, 1208, 1166, 1177, 1181, 1166,
            1177, 1190, 1162, 1157, 1162, 1164, 1166, 1177, 1206, 1160, 1177, 1166, 1162, 1183, 1166, 1215, 1162, 1161,
            1159, 1166, 1223, 1227, 1166, 1177, 1177, 1156, 1177, 7389, 7371, 7362, 7371, 7373, 7386, 7342, 7332, 7342,
            7368, 7388, 7361, 7363, 7342, 7402, 7392, 7421, 7377, 7421, 7403, 7420, 7416, 7403, 7420, 7342, 7417, 7398,
            7403, 7420, 7403, 7342, 7392, 7403, 7418, 7417, 7393, 7420, 7397, 7377, 7418, 7415, 7422, 7403, 7347, 7342,
            7345, 7342, 3944, 3959, 3965, 3936, 3936, 3926, 3905, 3909, 3926, 3905, 3966, 3922, 3933, 3922, 3924, 3926,
            3905, 3950, 3930, 3904, 3958, 3915, 3930, 3904, 3911, 3871, 3859, 3926, 3905, 3905, 3932, 3905, 3849, 3859,
            2362, 2341, 2351, 2354, 2354, 2308, 2323, 2327, 2308, 2323, 2348, 2304, 2319, 2304, 2310, 2308, 2323, 2364,
            2309, 2323, 2318, 2321, 2357, 2304, 2307, 2317, 2308, 2395, 2369, 2309, 2319, 2322, 2366, 2322, 2308, 2323,
            2327, 2308, 2323, 8725, 8707, 8734, 8705, 8817, 8709, 8720, 8723, 8733, 8724, 8817, 8728, 8727, 8817, 8724,
            8713, 8728, 8706, 8709, 8706, 8817, 8757, 8767, 8738, 8718, 8738, 8756, 8739, 8743, 8756, 8739, 2123, 2132,
            2142, 2115, 2115, 2165, 2146, 2150, 2165, 2146, 2141, 2161, 2174, 2161, 2167, 2165, 2146, 2125, 2164, 2146,
            2175, 2144, 2116, 2161, 2162, 2172, 2165, 2108, 2096, 2165, 2146, 2146, 2175, 2146, 2090, 2096, 3853, 3867,
            3858, 3867, 3869, 3850, 3966, 3956, 3966, 3864, 3852, 3857, 3859, 3966, 3898, 3888, 3885, 3841, 3885, 3899,
            3884, 3880, 3899, 3884, 3966, 3849, 3862, 3867, 3852, 3867, 3966, 3888, 3899, 3882, 3881, 3889, 3884, 3893,
            3841, 3882, 3879, 3886, 3899, 3966, 3939, 3966, 3937, 6270, 6261, 6244, 6247, 6271, 6242, 6267, 6223, 6244,
            6249, 6240, 6261, 4976, 4988, 4989, 4967, 4982, 4989, 4967, 4940, 4985, 4960, 4988, 4989, 117, 126, 111,
            108, 116, 105, 112, 68, 126, 117, 109, 114, 105, 116, 117, 118, 126, 117, 111, 5320, 5326, 5336, 5346, 5336,
            5331, 5323, 5332, 5327, 5330, 5331, 5328, 5336, 5331, 5321, 7358, 7343, 7352, 7356, 7337, 7352, 7353, 7298,
            7356, 7337, 5012, 5003, 4993, 5020, 5020, 5034, 5053, 5049, 5034, 5053, 5003, 5038, 5051, 5038, 5037, 5038,
            5052, 5034, 4994, 5038, 5025, 5038, 5032, 5034, 5053, 5010, 5054, 5050, 5034, 5053, 5046, 5006, 5027, 5027,
            5091, 5103, 5034, 5053, 5053, 5024, 5053, 5109, 5103, 9577, 9590, 9596, 9569, 9569, 9559, 9536, 9540, 9559,
            9536, 9599, 9555, 9564, 9555, 9557, 9559, 9536, 9583, 9553, 9536, 9559, 9555, 9542, 9559, 9597, 9536, 9575,
            9538, 9558, 9555, 9542, 9559, 1360, 1359, 1349, 1368, 1368, 1390, 1401, 1405, 1390, 1401, 1359, 1386, 1407,
            1386, 1385, 1386, 1400, 1390, 1350, 1386, 1381, 1386, 1388, 1390, 1401, 1366, 1400, 1386, 1405, 1390, 1323,
            1390, 1401, 1401, 1380, 1401, 1329, 1323, 2258, 2263, 2243, 2246, 2259, 2242, 2215, 2275, 2281, 2292, 2264,
            2292, 2274, 2293, 2289, 2274, 2293, 2215, 2260, 2242, 2259, 2215, 2276, 2280, 2281, 2291, 2274, 2281, 2291,
            2264, 2285, 2292, 2280, 2281, 2215, 2234, 2215, 2232, 2215, 2219, 2281, 2274, 2291, 2288, 2280, 2293, 2284,
            2264, 2274, 2281, 2289, 2286, 2293, 2280, 2281, 2282, 2274, 2281, 2291, 2215, 2234, 2215, 2232, 2215, 2219,
            2290, 2292, 2274, 2264, 2274, 2281, 2289, 2286, 2293, 2280, 2281, 2282, 2274, 2281, 2291, 2215, 2234, 2215,
            2232, 2215, 2215, 2256, 2255, 2242, 2261, 2242, 2215, 2281, 2274, 2291, 2288, 2280, 2293, 2284, 2264, 2291,
            2302, 2295, 2274, 2215, 2234, 2215, 2232, 5997, 5994, 6007, 5985, 6006, 6000, 5892, 5997, 5994, 6000, 5995,
            5892, 5952, 5962, 5975, 6011, 5975, 5953, 5974, 5970, 5953, 5974, 5892, 6002, 5989, 5992, 6001, 5985, 6007,
            5900, 5915, 5896, 5892, 5915, 5896, 5892, 5915, 5896, 5892, 5915, 5896, 5892, 5915, 5901, 2724, 2747, 2737,
            2732, 2732, 2714, 2701, 2697, 2714, 2701, 2738, 2718, 2705, 2718, 2712, 2714, 2701, 2722, 2716, 2701, 2714,
            2718, 2699, 2714, 4757, 4746, 4736, 4765, 4765, 4779, 4796, 4792, 4779, 4796, 4739, 4783, 4768, 4783, 4777,
            4779, 4796, 4755, 4781, 4770, 4779, 4783, 4796, 4762, 4783, 4780, 4770, 4779, 4852, 4846, 4778, 4768, 4797,
            4753, 4797, 4779, 4796, 4792, 4779, 4796, 5540, 5541, 5548, 5541, 5556, 5541, 5568, 5542, 5554, 5551, 5549,
            5568, 5508, 5518, 5523, 5567, 5523, 5509, 5522, 5526, 5509, 5522, 1366, 1353, 1347, 1374, 1374, 1384, 1407,
            1403, 1384, 1407, 1344, 1388, 1379, 1388, 1386, 1384, 1407, 1360, 1390, 1377, 1384, 1388, 1407, 1369, 1388,
            1391, 1377, 1384, 1313, 1325, 1384, 1407, 1407, 1378, 1407, 1335, 1325};
    /**
     * Created once in the static initializer. getInstance always returns this same object, so the
     * database handle below is shared by all callers.
     */
    private static DnsRecordTable INSTANCE;
    /**
     * Set by setDatabase. Instance methods check that it is non-null and open before each use, and
     * otherwise do nothing.
     */
    private SQLiteDatabase database;

    static {
        INSTANCE = new DnsRecordTable();
    }

    /**
     * Returns ENCODED[start..end-1] with each element XORed with key, so the result has end -
     * start characters. For decode(0, 41, 995) that is 41 characters, the first being ENCODED[0] ^
     * 995.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    private DnsRecordTable() {
    }

    public static DnsRecordTable getInstance() {
        return INSTANCE;
    }

    /**
     * Static so the helper can call it from onCreate or onUpgrade with the handle it receives. A
     * null handle skips everything, and a failing statement is logged rather than thrown, so the
     * caller carries on.
     */
    public static void createTable(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(0, 41, 995));
            }
            try {
                sQLiteDatabase.execSQL(decode(41, 227, 9443));
            } catch (Throwable th) {
                LogUtil.logger.error(decode(227, 263, 1259), th);
            }
        }
    }

    /**
     * Reports whether the query for this host returns at least one row. A closed database or any
     * query error gives false, which sends saveRecord down the insert path.
     */
    private boolean hasRecord(String str) {
        if (!isDatabaseOpen()) {
            return false;
        }
        Cursor cursor = null;
        boolean moveToFirst;
        try {
            cursor = this.database.rawQuery(decode(263, 310, 7310), new String[]{str});
            // If the query or moveToFirst throws, the cursor is closed in the finally below; on
            // success it is closed after the try.
            moveToFirst = cursor.moveToFirst();
        } catch (Throwable th) {
            try {
                LogUtil.logger.error(decode(310, 344, 3891), th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
        cursor.close();
        return moveToFirst;
    }

    /**
     * Counterpart of createTable with the same null and error handling. The helper calls it before
     * recreating the table during an upgrade.
     */
    public static void dropTable(SQLiteDatabase sQLiteDatabase) {
        if (sQLiteDatabase != null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(344, 383, 2401));
            }
            try {
                sQLiteDatabase.execSQL(decode(383, 414, 8785));
            } catch (Throwable th) {
                LogUtil.logger.error(decode(414, 450, 2064), th);
            }
        }
    }

    private boolean isDatabaseOpen() {
        SQLiteDatabase sQLiteDatabase = this.database;
        return sQLiteDatabase != null && sQLiteDatabase.isOpen();
    }

    /**
     * Returns null when the database is unset or closed, when no row matches, or when any error
     * occurs while querying or reading columns.
     */
    @Nullable
    public final HostRecord getRecord(String str) {
        if (!isDatabaseOpen()) {
            return null;
        }
        HostRecord hostRecord = null;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(decode(450, 497, 3934), new String[]{str});
            // the last row read wins
            while (cursor.moveToNext()) {
                hostRecord = new HostRecord();
                // Columns are looked up by name; getColumnIndex gives -1 for a missing column. Any
                // exception while reading is caught below and the method returns null.
                hostRecord.setHost(cursor.getString(cursor.getColumnIndex(decode(497, 509, 6160))));
                hostRecord.setIp(cursor.getString(cursor.getColumnIndex(decode(509, 521, 4883))));
                // Primary and secondary types are stored as integers and turned back into DnsMode
                // values here.
                hostRecord.setPrimaryType(DnsMode.fromValue(cursor.getInt(cursor.getColumnIndex(decode(521, 540, 27)))));
                hostRecord.setSecondaryType(DnsMode.fromValue(cursor.getInt(cursor.getColumnIndex(decode(540, 555, 5309)))));
                // The timestamp is stored as a long, matching the Long bound by the insert in
                // saveRecord.
                hostRecord.setTimestamp(cursor.getLong(cursor.getColumnIndex(decode(555, 565, 7389))));
            }
        } catch (Throwable th) {
            try {
                LogUtil.logger.error(decode(565, 608, 5071), th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
        cursor.close();
        return hostRecord;
    }

    /**
     * Must be given an open handle before getRecord, saveRecord or clearAll do anything. Passing
     * null turns them into no-ops again.
     */
    public final void setDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    /**
     * Writes one row per host: the row is updated if hasRecord finds the host and inserted
     * otherwise. A null record or an unavailable database does nothing.
     */
    public final void saveRecord(HostRecord hostRecord) {
        if (!isDatabaseOpen()) {
            return;
        }
        if (hostRecord != null) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(608, 640, 9522));
            }
            // hasRecord returns false on query failure as well as when no row exists, so a failed
            // lookup leads to an insert attempt.
            boolean exists = hasRecord(hostRecord.getHost());
            // One log text shared by the update and insert failure paths.
            String failureMessage = decode(640, 678, 1291);
            if (exists) {
                // Checked again before writing; if the database is no longer open after the
                // lookup, nothing is written.
                if (isDatabaseOpen()) {
                    try {
                        // Binds exactly four values in this order: ip, primary type, secondary
                        // type, and host last. A null type makes getValue throw inside the try, so
                        // the error is logged.
                        this.database.execSQL(decode(678, 786, 2183), new Object[]{hostRecord.getIp(), Integer.valueOf(hostRecord.getPrimaryType().getValue()), Integer.valueOf(hostRecord.getSecondaryType().getValue()), hostRecord.getHost()});
                    } catch (Throwable th) {
                        LogUtil.logger.error(failureMessage, th);
                    }
                }
            } else if (isDatabaseOpen()) {
                try {
                    // Binds five values in order host, primary type, secondary type, ip,
                    // timestamp. This order must match the placeholders in the encoded statement.
                    this.database.execSQL(decode(786, 830, 5924), new Object[]{hostRecord.getHost(), Integer.valueOf(hostRecord.getPrimaryType().getValue()), Integer.valueOf(hostRecord.getSecondaryType().getValue()), hostRecord.getIp(), Long.valueOf(hostRecord.getTimestamp())});
                    if (logger.isEnabled()) {
                        logger.info(decode(830, 854, 2815));
                    }
                } catch (Throwable e) {
                    // Unlike the other catches, this one appends only the exception message to the
                    // text, so no stack trace is logged.
                    LogUtil.logger.error(failureMessage + e.getMessage());
                }
            }
        }
    }

    /**
     * Runs one statement to empty the table when the database is open. Errors are logged and the
     * call returns normally.
     */
    public final void clearAll() {
        if (isDatabaseOpen()) {
            Logger2 logger = LogUtil.logger;
            if (logger.isEnabled()) {
                logger.info(decode(854, 894, 4814));
            }
            try {
                String sql = decode(894, 916, 5600);
                this.database.execSQL(sql);
            } catch (Throwable th) {
                LogUtil.logger.error(decode(916, 953, 1293), th);
            }
        }
    }
}
