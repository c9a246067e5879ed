/*
 * Keeps a long and a string in one private SharedPreferences file. Each preference key and the
 * file name are built at call time by XOR-ing a slice of the shared short table with a per-slice
 * constant. Every accessor goes through getPrefs, which opens the file once and caches it for
 * later calls.
 */
package cn.jpush.android.cache3;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small SharedPreferences store for a long value and a string value.
 */
public class PrefsStore {
    /**
     * Set on the first getPrefs call, shared by all accessors and never reset.
     */
    private static SharedPreferences prefs;

    // XOR-encoded key strings, decoded by decode()
    private static short[] enc = {1461, 1467, 1447, 1409, 1463, 1456, 1409, 1471, 1454, 1454, 1409, 1458, 1471, 1453,
            1450, 1409, 1453, 1462, 1457, 1449, 1409, 1450, 1463, 1459, 1467, 4900, 4906, 4918, 4880, 4902, 4897, 4880,
            4910, 4927, 4927, 4880, 4899, 4910, 4924, 4923, 4880, 4924, 4903, 4896, 4920, 4880, 4923, 4902, 4898, 4906,
            1207, 1206, 1197, 1200, 1215, 1184, 1158, 1200, 1207, 1208, 1193, 1193, 1158, 1205, 1208, 1197, 1212, 1194,
            1197, 1158, 1194, 1197, 1208, 1197, 1212, 3620, 3647, 3616, 3599, 3634, 3633, 3646, 3646, 3637, 3618, 3599,
            3644, 3633, 3620, 3637, 3619, 3620, 3599, 3619, 3620, 3633, 3620, 3637, 2829, 2816, 2880, 2820, 2823, 2825,
            2843, 2831, 2816, 2825, 2880, 2843, 2816, 2823, 2817, 2816, 2880, 2831, 2826, 2845, 2880, 2829, 2817, 2844,
            2827, 2880, 2829, 2817, 2819, 2819, 2817, 2816, 2880, 2846, 2844, 2827, 2824, 2845};

    /**
     * Decodes enc[start, offset) by XOR with the given key.
     */
    private static String decode(int start, int offset, int secure) {
        // The length is offset minus start, so offset is an exclusive end; decode(0, 25, ...)
        // yields 25 chars taken from enc[0] through enc[24].
        char[] out = new char[offset - start];
        for (int i = 0; i < offset - start; i++) {
            // Each short is XORed with the key and narrowed to a char.
            out[i] = (char) (enc[start + i] ^ secure);
        }
        return new String(out);
    }

    public static long readLong(Context context) {
        // Returns -1 when no value is stored under the key.
        return getPrefs(context).getLong(decode(0, 25, 1502), -1);
    }

    public static void writeLong(Context context, long l) {
        // apply() updates the in-memory value at once and writes it to disk asynchronously.
        getPrefs(context)
                .edit()
                .putLong(decode(25, 50, 4943), l)
                .apply();
    }

    public static void writeString(Context context, String md5) {
        getPrefs(context)
                .edit()
                .putString(decode(50, 75, 1241), md5)
                .apply();
    }

    public static String readString(Context context) {
        // Returns an empty string when nothing is stored.
        return getPrefs(context)
                .getString(decode(75, 98, 3664), "");
    }

    /**
     * Returns the lazily created SharedPreferences instance.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // The application context is used so the cached instance holds no shorter-lived
            // context.
            prefs = context.getApplicationContext().getSharedPreferences(decode(98, 136, 2926), Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
