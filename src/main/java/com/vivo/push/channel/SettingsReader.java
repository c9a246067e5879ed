/*
 * Reads a settings table exposed by a content provider and answers bit-flag questions from it.
 * readSetting is a standalone static lookup of one row by key. Instance checks go through
 * checkStatus, which fills the map once through loadCache, parses one stored integer and ANDs it
 * with a flag. On API 24+ both query paths first try an unstable ContentProviderClient and fall
 * back to ContentResolver.query when that yields no cursor. The status codes are 0 (flag set), 1
 * (flag clear), 2 (value missing) and 8002–8008 (load or parse failures), and they pass unchanged
 * to checkFlag1 and checkFlag4.
 */
package com.vivo.push.channel;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.push.ProviderUri;
import com.vivo.push.util.PushLogger;

import java.util.HashMap;

/**
 * Setting表读取类
 */
public final class SettingsReader {
    /**
     * May be null, in which case loadCache reports 8002 and no query is made.
     */
    private Context context;
    /**
     * Filled at most once by loadCache; once it holds any entry it is never reloaded or cleared
     * for the life of this object.
     */
    private HashMap<String, String> cache = new HashMap();

    /**
     * Does no I/O; the provider is first queried on the first checkFlag call.
     */
    public SettingsReader(Context context) {
        this.context = context;
    }

    /**
     * 检查设置中的标志位: 0表示已开启, 1表示未开启, 其它为错误码
     */
    private int checkStatus(int flag) {
        // Any nonzero load code (8002, 8005, 8008) is returned as is, so callers see why the flags
        // could not be read.
        int loadCache = loadCache();
        if (loadCache != 0) {
            return loadCache;
        }
        // loadCache returns 0 even when the cursor had no usable rows, so an empty table surfaces
        // here as 8006.
        if (this.cache == null || this.cache.size() == 0) {
            return 8006;
        }
        String str = this.cache.get(decodeString(0, 11, 8610));
        // Covers both an absent key and a row stored with an empty or null value.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            // Example: a stored value of "5" with flag 4 gives 5 & 4 = 4, so 0 (enabled); with
            // flag 8 it gives 0, so 1. A non-integer value throws NumberFormatException and maps
            // to 8007.
            return (Integer.parseInt(str) & flag) > 0 ? 0 : 1;
        } catch (Exception unused) {
            return 8007;
        }
    }

    /**
     * 根据key查询对应的值
     */
    public static String readSetting(Context context, String key) {
        // Decoded before the try so the finally block can log with it.
        String closeErrorMessage = decodeString(11, 39, 6258);
        String value = null;
        Cursor cursor = null;
        String tag = decodeString(39, 56, 9692);
        ContentProviderClient client = null;
        try {
            // Returns before any query; the finally block still runs but has nothing to close.
            if (context == null) {
                PushLogger.log(tag, decodeString(56, 88, 6876));
                return null;
            }
            // The client path is only tried on API 24+, which is also the level at which
            // ContentProviderClient.close() exists, matching the guard in the finally block.
            if (Build.VERSION.SDK_INT >= 24) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = ProviderUri.SETTING_VALUE_URI;
                client = contentResolver.acquireUnstableContentProviderClient(uri);
                if (client != null) {
                    PushLogger.log(tag, decodeString(88, 119, 6724));
                    // The key is bound as a selection argument rather than concatenated into the
                    // selection string.
                    cursor = client.query(uri, null, decodeString(119, 139, 6262), new String[]{key}, null);
                }
            }
            // Reached on API below 24, when no client could be acquired, or when the client query
            // returned null.
            if (cursor == null) {
                cursor = context.getContentResolver().query(ProviderUri.SETTING_VALUE_URI, null, decodeString(139, 159, 4352), new String[]{key}, null);
            }
            if (cursor == null) {
                PushLogger.log(tag, decodeString(159, 190, 6306));
                return null;
            }
            // Only the first matching row is read; with no rows the result stays null. A missing
            // column makes getColumnIndex return -1, getString then throws, and the catch leaves
            // the result null.
            if (cursor.moveToFirst()) {
                value = cursor.getString(cursor.getColumnIndex(decodeString(190, 203, 2768)));
            }
        } catch (Exception e) {
            // Every failure is swallowed and logged, so callers cannot tell an error from an
            // absent key; both give null.
            PushLogger.log(tag, decodeString(203, 226, 8170), e);
        } finally {
            // Close failures are logged, not rethrown, so they never replace the returned value.
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (client != null && Build.VERSION.SDK_INT >= 24) {
                    client.close();
                }
            } catch (Exception e) {
                PushLogger.log(tag, closeErrorMessage, e);
            }
        }
        return value;
    }

    /**
     * Returns 0 on success or when the map is already filled, 8002 for a null context, 8008 when
     * no cursor is obtained, and 8005 when reading throws.
     */
    private int loadCache() {
        String closeErrorMessage = decodeString(226, 236, 3532);
        String tag = decodeString(236, 253, 8842);
        if (this.context == null) {
            return 8002;
        }
        // An exception partway through the loop can leave a partly filled map, which later calls
        // accept as loaded.
        if (this.cache.size() > 0) {
            return 0;
        }
        Cursor cursor = null;
        ContentProviderClient contentProviderClient = null;
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = ProviderUri.SETTINGS_URI;
                contentProviderClient = contentResolver.acquireUnstableContentProviderClient(uri);
                if (contentProviderClient != null) {
                    // Fetches the whole table, with no projection or selection, so every row is
                    // cached.
                    cursor = contentProviderClient.query(uri, null, null, null, null);
                }
            }
            if (cursor == null) {
                cursor = context.getContentResolver().query(ProviderUri.SETTINGS_URI, null, null, null, null);
            }
            if (cursor == null) {
                PushLogger.log(tag, decodeString(253, 267, 6508));
                return 8008;
            }
            // Rows repeating a name overwrite earlier ones, so the last row read wins.
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(decodeString(267, 271, 8985)));
                String value = cursor.getString(cursor.getColumnIndex(decodeString(271, 276, 3408)));
                // Rows without a name are dropped; rows with a null value are kept, so a null
                // value is possible in the map.
                if (!TextUtils.isEmpty(name)) {
                    this.cache.put(name, value);
                }
            }
            // The finally block still closes the cursor and client after this return.
            return 0;
        } catch (Exception e) {
            PushLogger.log(tag, decodeString(276, 294, 1777), e);
            return 8005;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
                if (contentProviderClient != null && Build.VERSION.SDK_INT >= 24) {
                    contentProviderClient.close();
                }
            } catch (Exception e) {
                PushLogger.log(tag, closeErrorMessage, e);
            }
        }
    }

    /**
     * Returns the raw status so callers can tell clear (1) apart from the error codes.
     */
    public final int checkFlag1() {
        int checkStatus = checkStatus(1);
        String message = decodeString(294, 326, 4437).concat(String.valueOf(checkStatus));
        PushLogger.debug(decodeString(326, 343, 1821), message);
        return checkStatus;
    }

    /**
     * Same as checkFlag1 but tests bit 4.
     */
    public final int checkFlag4() {
        int checkStatus = checkStatus(4);
        String message = decodeString(343, 370, 1637).concat(String.valueOf(checkStatus));
        PushLogger.debug(decodeString(370, 387, 3827), message);
        return checkStatus;
    }

    /**
     * Collapses the status to a boolean: only 0 gives true, so a clear flag and every error code
     * both give false.
     */
    public final boolean checkFlag8() {
        int checkStatus = checkStatus(8);
        String message = decodeString(387, 410, 7201).concat(String.valueOf(checkStatus));
        PushLogger.debug(decodeString(410, 427, 777), message);
        return checkStatus == 0;
    }

    /**
     * Same boolean collapse as checkFlag8, for bit 16.
     */
    public final boolean checkFlag16() {
        int checkStatus = checkStatus(16);
        String message = decodeString(427, 459, 3775).concat(String.valueOf(checkStatus));
        PushLogger.debug(decodeString(459, 476, 7847), message);
        return checkStatus == 0;
    }

    /**
     * Same boolean collapse as checkFlag8, for bit 32.
     */
    public final boolean checkFlag32() {
        int checkStatus = checkStatus(32);
        String message = decodeString(476, 507, 8704).concat(String.valueOf(checkStatus));
        PushLogger.debug(decodeString(507, 524, 8540), message);
        return checkStatus == 0;
    }

    /**
     * Builds a string of end - offset characters, each being one table entry XORed with key and
     * cast to char. For example, (0, 11, key) yields 11 characters.
     */
    private static String decodeString(int offset, int end, int key) {
        final char[] result = new char[end - offset];
        for (int index = 0; index < (end - offset); index++) {
            result[index] = (char) (encodedStrings[offset + index] ^ key);
        }
        return new String(result);
    }

    /**
     * Packed as consecutive slices; each call's offset and end must line up with one slice, so
     * inserting entries shifts every later call.
     */
    private static short[] encodedStrings = {8658, 8663, 8657, 8650, 8689, 8663, 8658, 8658, 8653, 8656, 8662,
            6147, 6151, 6167, 6144, 6155, 6196, 6144, 6173, 6175, 6193, 6173, 6144, 6167, 6177, 6166, 6169, 6226, 6161, 6174, 6173, 6145, 6167, 6226, 6167, 6144, 6144, 6173, 6144,
            9631, 9651, 9646, 9657, 9631, 9651, 9650, 9658, 9653, 9659, 9617, 9661, 9650, 9661, 9659, 9657, 9646,
            6829, 6825, 6841, 6830, 6821, 6810, 6830, 6835, 6833, 6815, 6835, 6830, 6841, 6799, 6840, 6839,
            6908, 6847, 6835, 6834, 6824, 6841, 6820, 6824, 6908, 6837, 6831, 6908, 6834, 6825, 6832, 6832,
            6709, 6705, 6689, 6710, 6717, 6658, 6710, 6699, 6697, 6663, 6699, 6710, 6689, 6679, 6688, 6703, 6756, 6695, 6696, 6701, 6689, 6698, 6704, 6756, 6701, 6711, 6756, 6698, 6705, 6696, 6696,
            6151, 6147, 6163, 6148, 6159, 6182, 6167, 6148, 6167, 6171, 6163, 6146, 6163, 6148, 6230, 6219, 6230, 6217, 6230, 6230,
            4465, 4469, 4453, 4466, 4473, 4432, 4449, 4466, 4449, 4461, 4453, 4468, 4453, 4466, 4384, 4413, 4384, 4415, 4384, 4384,
            6355, 6359, 6343, 6352, 6363, 6372, 6352, 6349, 6351, 6369, 6349, 6352, 6343, 6385, 6342, 6345, 6274, 6337, 6359, 6352, 6353, 6349, 6352, 6274, 6347, 6353, 6274, 6348, 6359, 6350, 6350,
            2721, 2725, 2741, 2722, 2729, 2705, 2720, 2720, 2691, 2724, 2737, 2724, 2741,
            8091, 8095, 8079, 8088, 8083, 8108, 8088, 8069, 8071, 8105, 8069, 8088, 8079, 8121, 8078, 8065, 8138, 8079, 8088, 8088, 8069, 8088, 8138,
            3503, 3488, 3491, 3519, 3497, 3564, 3497, 3518, 3518, 3564,
            8905, 8933, 8952, 8943, 8905, 8933, 8932, 8940, 8931, 8941, 8903, 8939, 8932, 8939, 8941, 8943, 8952,
            6415, 6425, 6430, 6431, 6403, 6430, 6476, 6405, 6431, 6476, 6402, 6425, 6400, 6400,
            9079, 9080, 9076, 9084,
            3366, 3377, 3388, 3365, 3381,
            1665, 1667, 1694, 1671, 1688, 1685, 1684, 1667, 1745, 1684, 1673, 1682, 1684, 1665, 1669, 1688, 1694, 1695,
            4412, 4390, 4358, 4384, 4389, 4389, 4410, 4391, 4385, 4379, 4400, 4386, 4374, 4410, 4411, 4385, 4391, 4410, 4409, 4358, 4385, 4391, 4404, 4385, 4400, 4402, 4412, 4400, 4390, 4469, 4463, 4469,
            1886, 1906, 1903, 1912, 1886, 1906, 1907, 1915, 1908, 1914, 1872, 1916, 1907, 1916, 1914, 1912, 1903,
            1548, 1558, 1590, 1552, 1557, 1557, 1546, 1559, 1553, 1590, 1564, 1547, 1542, 1589, 1559, 1546, 1539, 1548, 1545, 1536, 1580, 1547, 1539, 1546, 1605, 1631, 1605,
            3760, 3740, 3713, 3734, 3760, 3740, 3741, 3733, 3738, 3732, 3774, 3730, 3741, 3730, 3732, 3734, 3713,
            7240, 7250, 7282, 7252, 7249, 7249, 7246, 7251, 7253, 7237, 7236, 7245, 7236, 7253, 7236, 7283, 7236, 7238, 7240, 7237, 7169, 7195, 7169,
            842, 870, 891, 876, 842, 870, 871, 879, 864, 878, 836, 872, 871, 872, 878, 876, 891,
            3798, 3788, 3820, 3786, 3791, 3791, 3792, 3789, 3787, 3822, 3786, 3802, 3789, 3782, 3836, 3786, 3789, 3789, 3802, 3793, 3787, 3838, 3791, 3791, 3820, 3787, 3806, 3787, 3802, 3743, 3717, 3743,
            7908, 7880, 7893, 7874, 7908, 7880, 7881, 7873, 7886, 7872, 7914, 7878, 7881, 7878, 7872, 7874, 7893,
            8809, 8819, 8787, 8821, 8816, 8816, 8815, 8818, 8820, 8771, 8818, 8805, 8801, 8820, 8805, 8782, 8815, 8820, 8809, 8806, 8825, 8771, 8808, 8801, 8814, 8814, 8805, 8812, 8736, 8762, 8736,
            8479, 8499, 8494, 8505, 8479, 8499, 8498, 8506, 8501, 8507, 8465, 8509, 8498, 8509, 8507, 8505, 8494};

}
