/*
 * Keeps one lazily opened SharedPreferences file behind static getters and setters. Keys are built
 * by joining a caller string or integer type with fixed names decoded from encodedStrings on every
 * call, and type-keyed strings can be stored encrypted through ActivityHelper. Timestamps saved as
 * the current time are later compared with intervals taken either from ControlManager or from
 * stored overrides that fall back to an in-memory default map. Every accessor reaches prefs
 * through ensurePrefs, which also fills that map, so no interval lookup can happen before the
 * first open.
 */
package cn.jiguang.prefs2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiguang.action.ActionApi;
import cn.jiguang.control.ControlManager;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every edit in this class ends in apply(), so the write lands in memory at once and reaches disk
 * in the background.
 */
@SuppressLint("CommitPrefEdits")
public class PrefsHelper {
    /**
     * Shared by every method; it stays null until the first ensurePrefs call and is then opened
     * from that call's Context.
     */
    private static SharedPreferences prefs;
    /**
     * Default intervals in milliseconds, keyed by two concatenated decoded strings. It is rebuilt
     * by initIntervals when prefs is first opened and read only through getInterval as the
     * fallback when no stored override exists.
     */
    private static HashMap<String, Long> intervals;
    /**
     * Membership in this list decides which of the two decoded names resolveTypeName returns for a
     * type.
     */
    private static List<Integer> typeIds;

    static {
        // Eight ids are added. List.contains compares with Integer.equals, so an autoboxed int
        // argument matches by value.
        PrefsHelper.typeIds = new ArrayList<Integer>();
        PrefsHelper.typeIds.add(Integer.valueOf(2012));
        PrefsHelper.typeIds.add(Integer.valueOf(1015));
        PrefsHelper.typeIds.add(Integer.valueOf(2009));
        PrefsHelper.typeIds.add(Integer.valueOf(2002));
        PrefsHelper.typeIds.add(Integer.valueOf(2006));
        PrefsHelper.typeIds.add(Integer.valueOf(2008));
        PrefsHelper.typeIds.add(Integer.valueOf(2014));
        PrefsHelper.typeIds.add(Integer.valueOf(1020));
    }

    /**
     * Public wrapper over buildKey: the name comes first and the type second, so name "x" with
     * type 2012 gives "x2012".
     */
    public static String keyForType(final int type, final String name) {
        return buildKey(type, name);
    }

    /**
     * The key is the same one saveStringAsync writes to, because both build it from
     * resolveTypeName(type) followed by type.
     */
    public static String getStringForType(final Context context, final int type, final boolean decrypt) {
        final String key = buildKey(type, resolveTypeName(type));
        final String value = ensurePrefs(context).getString(key, "");
        // A missing or empty value returns "" without calling decrypt. Otherwise the stored text
        // is decrypted only when decrypt is true, so it must match the flag used when saving.
        return !TextUtils.isEmpty(value) ? decrypt ? ActivityHelper.decrypt(value) : value : "";
    }

    /**
     * Each decode call reads the half-open slice [start, end) and XORs it with one key. Slices are
     * fixed offsets into this array, so inserting or removing any element shifts every later
     * slice.
     */
    private static short[] encodedStrings = {4257, 4271, 4234, 4255, 4234, 4264, 4228, 4229, 4237, 4226, 4236, 4262, 4234, 4229,
            4234, 4236, 4238, 4249, 6657, 6716, 6711, 367, 370, 324, 334, 320, 375, 320, 341, 330, 343, 337, 7583, 7602,
            7593, 2911, 2911, 2892, 2905, 379, 371, 354, 382, 377, 370, 329, 368, 356, 371, 359, 329, 354, 383, 379,
            371, 329, 1066, 1071, 1083, 1086, 1067, 1082, 1151, 2840, 2901, 2909, 2892, 2896, 2903, 2908, 2840, 2892,
            2897, 2901, 2909, 2840, 2818, 1054, 1047, 1083, 1081, 1081, 1083, 1082, 1047, 1083, 1082, 1074, 1085, 1075,
            3699, 3692, 3691, 3694, 3655, 1995, 2005, 2040, 2033, 2020, 9003, 9005, 8974, 8962, 8960, 8981, 8968, 8974,
            8975, 9754, 9756, 9791, 9779, 9777, 9764, 9785, 9791, 9790, 9766, 9826, 816, 781, 774, 9383, 9378, 9398,
            9395, 9382, 9399, 9458, 2123, 2057, 2078, 2072, 2050, 2053, 2062, 2072, 2072, 2082, 2053, 2079, 2062, 2073,
            2077, 2058, 2055, 2129, 5623, 5630, 5586, 5584, 5584, 5586, 5587, 5630, 5586, 5587, 5595, 5588, 5594, 8339,
            8333, 8352, 8361, 8380, 7470, 7440, 7442, 7444, 257, 263, 273, 262, 299, 259, 277, 287, 273, 9808, 9838,
            9850, 9834, 8661, 8665, 8664, 8656, 8671, 8657, 8703, 8658, 8598, 8588, 8598, 9910, 9914, 9971, 9961, 9944,
            9979, 9977, 9969, 9981, 9960, 9973, 9967, 9972, 9982, 9944, 9967, 9961, 9971, 9972, 9983, 9961, 9961, 9914,
            9888, 9914, 8301, 8292, 8264, 8266, 8266, 8264, 8265, 8292, 8264, 8265, 8257, 8270, 8256, 2524, 2502, 2453,
            127, 61, 42, 44, 54, 49, 58, 44, 44, 11, 54, 50, 58, 101, 6388, 6331, 6317, 6314, 6284, 6321, 6325, 6333,
            6370, 3033, 2969, 2964, 2950, 2945, 2999, 2944, 2950, 2972, 2971, 2960, 2950, 2950, 2977, 2972, 2968, 2960,
            3023, 8981, 9051, 9036, 9034, 9040, 9047, 9052, 9034, 9034, 9072, 9047, 9037, 9052, 9035, 9039, 9048, 9045,
            8963, 7341, 7332, 7304, 7306, 7306, 7304, 7305, 7332, 7304, 7305, 7297, 7310, 7296, 1486, 1486, 1484, 1480,
            8746, 8738, 8755, 8751, 8744, 8739, 8728, 8737, 8757, 8738, 8758, 8728, 8738, 8767, 8728, 8755, 8750, 8746,
            8738, 8728, 3450, 3455, 3435, 3438, 3451, 3434, 3375, 5708, 5633, 5641, 5656, 5636, 5635, 5640, 5708, 5656,
            5637, 5633, 5641, 5708, 5718, 3191, 3198, 3154, 3152, 3152, 3154, 3155, 3198, 3154, 3155, 3163, 3156, 3162,
            1791, 1746, 1737, 3986, 3991, 3971, 3974, 3987, 3970, 4039, 84, 6, 17, 4, 27, 6, 0, 61, 26, 0, 17, 6, 2, 21,
            24, 78, 2276, 2285, 2241, 2243, 2243, 2241, 2240, 2285, 2241, 2240, 2248, 2247, 2249, 7307, 7349, 7329,
            7345, 8881, 8880, 8889, 8842, 8884, 8886, 8888, 198, 220, 143, 6879, 6813, 6794, 6796, 6806, 6801, 6810,
            6796, 6796, 6827, 6806, 6802, 6810, 6853, 8512, 8463, 8473, 8478, 8504, 8453, 8449, 8457, 8534, 6730, 6666,
            6663, 6677, 6674, 6692, 6675, 6677, 6671, 6664, 6659, 6677, 6677, 6706, 6671, 6667, 6659, 6748, 1598, 1648,
            1639, 1633, 1659, 1660, 1655, 1633, 1633, 1627, 1660, 1638, 1655, 1632, 1636, 1651, 1662, 1576, 8357, 8364,
            8320, 8322, 8322, 8320, 8321, 8364, 8320, 8321, 8329, 8326, 8328, 2814, 2806, 2791, 2811, 2812, 2807, 2764,
            2805, 2785, 2806, 2786, 2764, 2791, 2810, 2814, 2806, 2764, 3099, 3091, 3074, 3102, 3097, 3090, 3113, 3088,
            3076, 3091, 3079, 3113, 3093, 3095, 3093, 3102, 3091, 3113, 3096, 3091, 3073, 3092, 3100, 3085, 3089, 3094,
            3101, 3110, 3103, 3083, 3100, 3080, 3110, 3098, 3096, 3098, 3089, 3100, 3110, 9527, 9521, 9511, 9520, 9501,
            9525, 9507, 9513, 9511, 2926, 2896, 2884, 2900, 7776, 7802, 7721, 6938, 6984, 7007, 6986, 6997, 6984, 6990,
            7022, 6995, 6999, 7007, 6912, 6895, 6816, 6838, 6833, 6807, 6826, 6830, 6822, 6905, 5527, 5591, 5594, 5576,
            5583, 5609, 5598, 5579, 5588, 5577, 5583, 5615, 5586, 5590, 5598, 5505, 9192, 9142, 9121, 9140, 9131, 9142,
            9136, 9101, 9130, 9136, 9121, 9142, 9138, 9125, 9128, 9214, 7912, 7905, 7885, 7887, 7887, 7885, 7884, 7905,
            7885, 7884, 7876, 7883, 7877, 577, 585, 600, 580, 579, 584, 627, 586, 606, 585, 605, 627, 585, 596, 627,
            600, 581, 577, 585, 627, 8009, 8020, 8034, 8040, 8038, 8015, 8044, 8032, 8034, 8047, 8016, 8055, 8034, 8055,
            8038, 8948, 8942, 8893, 4476, 4398, 4409, 4396, 4403, 4398, 4392, 4360, 4405, 4401, 4409, 4454, 5944, 6007,
            5985, 5990, 5952, 6013, 6009, 6001, 5934, 9978, 9914, 9911, 9893, 9890, 9860, 9907, 9894, 9913, 9892, 9890,
            9858, 9919, 9915, 9907, 9964, 4076, 4018, 4005, 4016, 4015, 4018, 4020, 3977, 4014, 4020, 4005, 4018, 4022,
            4001, 4012, 4090, 2850, 2859, 2823, 2821, 2821, 2823, 2822, 2859, 2823, 2822, 2830, 2817, 2831, 7384, 7384,
            7371, 7390, 6885, 6872, 6870, 6862, 8482, 8487, 8499, 8502, 8483, 8498, 8567, 32, 108, 97, 115, 116, 66,
            117, 115, 105, 110, 101, 115, 115, 84, 105, 109, 101, 3606, 3615, 3635, 3633, 3633, 3635, 3634, 3615, 3635,
            3634, 3642, 3637, 3643, 3323, 3323, 3321, 3325, 8638, 8579, 8589, 8597, 8745, 8724, 8735, 3077, 3075, 3104,
            3116, 3118, 3131, 3110, 3104, 3105, 8611, 8612, 8620, 8613, 4686, 4680, 4715, 4711, 4709, 4720, 4717, 4715,
            4714, 7208, 7222, 7225, 7222, 7180, 7180, 7190, 7195, 5402, 5407, 5387, 5390, 5403, 5386, 5455, 6284, 6336,
            6349, 6367, 6360, 6398, 6345, 6364, 6339, 6366, 6360, 6392, 6341, 6337, 6345, 1981, 1972, 1944, 1946, 1946,
            1944, 1945, 1972, 1944, 1945, 1937, 1950, 1936, 6386, 6367, 6337, 6361, 3837, 3792, 3790, 3798, 2907, 2911,
            2942, 2917, 2936, 2935, 2936, 2930, 2928, 2917, 2936, 2942, 2943, 2882, 2917, 2928, 2917, 2932, 6536, 6565,
            6590, 3742, 3728, 3761, 3746, 3773, 3767, 3761, 3751, 3761, 3751, 3751, 3773, 3771, 3770, 9147, 9146, 9139,
            9088, 9150, 9148, 9138, 5393, 5423, 5421, 5419, 8449, 8463, 8494, 8509, 8482, 8488, 8494, 8450, 8495, 8504,
            9233, 9263, 9275, 9259, 2290, 2289, 2241, 2301, 2296, 7687, 7697, 7702, 7702, 7681, 7690, 7696, 7739, 7696,
            7693, 7689, 7681, 7739, 7695, 7681, 7709, 6868, 6873, 6809, 6877, 6878, 6864, 6850, 6870, 6873, 6864, 6809,
            6868, 6872, 6874, 6874, 6872, 6873, 9639, 9658, 9612, 9606, 9608, 9633, 9602, 9614, 9612, 9601, 9662, 9625,
            9612, 9625, 9608, 9450, 9460, 9433, 9424, 9413, 6236, 6208, 6237, 6236, 6208, 5945, 5926, 5921, 5924, 5901,
            9010, 9004, 8961, 8968, 8989, 137, 159, 152, 152, 143, 132, 158, 181, 158, 131, 135, 143, 181, 129, 143,
            147, 8338, 8340, 8375, 8379, 8377, 8364, 8369, 8375, 8374, 1178, 1181, 1173, 1180, 8414, 8408, 8443, 8439,
            8437, 8416, 8445, 8443, 8442, 4787, 4781, 4770, 4781, 4759, 4759, 4749, 4736, 2766, 2762, 2795, 2800, 2797,
            2786, 2797, 2791, 2789, 2800, 2797, 2795, 2794, 2775, 2800, 2789, 2800, 2785, 4275, 4282, 4246, 4244, 4244,
            4246, 4247, 4282, 4246, 4247, 4255, 4240, 4254, 6860, 6857, 6877, 6872, 6861, 6876, 6809, 6877, 6876, 6863,
            6864, 6874, 6876, 6890, 6876, 6858, 6858, 6864, 6870, 6871, 9220, 9226, 9259, 9272, 9255, 9261, 9259, 9277,
            9259, 9277, 9277, 9255, 9249, 9248, 5402, 5396, 5429, 5414, 5433, 5427, 5429, 5401, 5428, 5411, 7105, 7106,
            7154, 7118, 7115, 6813, 6806, 6823, 6823, 6806, 6843, 6843, 9328, 9322, 9273, 874, 808, 831, 825, 803, 804,
            815, 825, 825, 798, 803, 807, 815, 880, 3194, 3125, 3107, 3108, 3074, 3135, 3131, 3123, 3180, 2294, 2230,
            2235, 2217, 2222, 2200, 2223, 2217, 2227, 2228, 2239, 2217, 2217, 2190, 2227, 2231, 2239, 2272, 9402, 9460,
            9443, 9445, 9471, 9464, 9459, 9445, 9445, 9439, 9464, 9442, 9459, 9444, 9440, 9463, 9466, 9388, 3371, 3362,
            3342, 3340, 3340, 3342, 3343, 3362, 3342, 3343, 3335, 3336, 3334, 5882, 5873, 5824, 5824, 5873, 5852, 5852,
            6847, 6821, 6902, 4960, 4914, 4901, 4912, 4911, 4914, 4916, 4884, 4905, 4909, 4901, 4986, 7176, 7239, 7249,
            7254, 7280, 7245, 7241, 7233, 7198, 7160, 7096, 7093, 7079, 7072, 7046, 7089, 7076, 7099, 7078, 7072, 7040,
            7101, 7097, 7089, 7150, 9067, 9013, 8994, 9015, 9000, 9013, 9011, 8974, 9001, 9011, 8994, 9013, 9009, 8998,
            9003, 9085, 9392, 9401, 9365, 9367, 9367, 9365, 9364, 9401, 9365, 9364, 9372, 9363, 9373};

    // XORs a slice of encodedStrings with the given key
    private static String decode(int start, int end, int xorKey) {
        // The result length is end minus start, so start equal to end yields an empty string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done in int and cast to char, which keeps the low 16 bits of the result.
            chars[i] = (char) (encodedStrings[start + i] ^ xorKey);
        }
        return new String(chars);
    }


    /**
     * Plain concatenation with no separator, so ("ab","c") and ("a","bc") produce the same key.
     */
    private static String getKey(String s1, String s2) {

        return (s1 + s2);
    }

    /**
     * The two defaults are 86400000 ms (24 × 60 × 60 × 1000, one day) and 3600000 ms (one hour).
     * Each call replaces the whole map.
     */
    private static void initIntervals() {
        (PrefsHelper.intervals = new HashMap<String, Long>()).put(getKey(decode(0, 18, 4331), decode(18, 21, 6750)), 86400000L);
        PrefsHelper.intervals.put(getKey(decode(21, 32, 293), decode(32, 35, 7616)), 3600000L);
    }

    /**
     * This removes every key in the file, timestamps included. Afterwards getTimestamp returns 0,
     * so the timeout checks report expired unless their interval is at least the current epoch
     * millis.
     */
    public static void clearAll(final Context context) {
        ensurePrefs(context).edit().clear().apply();
    }

    public static void saveInt(final Context context, final int value) {
        // Writes under a fixed decoded key.
        ensurePrefs(context).edit().putInt(decode(35, 39, 2861), value).apply();
    }

    /**
     * Negative values are dropped silently. The key is the decoded name followed by the type
     * number.
     */
    public static void saveLong(final Context context, final int type, final long value) {
        if (value < 0L) {
            return;
        }
        final String key = buildKey(type, decode(39, 56, 278));
        // Logs the type and value before the write is queued.
        Logger2.log(decode(77, 90, 1108), decode(56, 63, 1119) + type + decode(63, 77, 2872) + value);
        ensurePrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Returns at once; the write happens later on a background thread through
     * ActionApi.runOnBackground. A read made right after this call can therefore still see the old
     * value.
     */
    public static void saveStringAsync(final Context context, final int type, final String value, final boolean b) {
        // A null or empty value skips scheduling entirely, so the old stored string is kept.
        if (value != null && !TextUtils.isEmpty(value)) {
            ActionApi.runOnBackground(new Runnable() {
                // The Runnable has its own table and decoder, separate from the outer
                // encodedStrings. Its slices index only this array.
                private static short[] encodedChars = {-17981, -17978, -17966, -17961, -17982, -17965, -18026, -21617,
                        -21566, -21558, -21541, -21561, -21568, -21557, -21617, -21556, -21554, -21556, -21561, -21558,
                        -21617, -21611, -19323, -19316, -19296, -19294, -19294, -19296, -19295, -19316, -19296, -19295,
                        -19287, -19290, -19288};

                private static String decode(int start, int end, int xorKey) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (encodedChars[start + i] ^ xorKey);
                    }
                    return new String(chars);
                }

                @Override
                public void run() {
                    // The key is resolveTypeName(type) followed by type, which matches what
                    // getStringForType reads.
                    String buildKey = PrefsHelper.keyForType(type, PrefsHelper.getTypeName(type));
                    Logger2.log(decode(22, 35, -19249), decode(0, 7, -17994) + type + decode(7, 22, -21585) + value);
                    // When b is true the encrypted form is stored, and readers must pass
                    // decrypt=true to get the plain text back.
                    String stored = b ? ActivityHelper.encrypt(value) : value;
                    // getPrefs goes through ensurePrefs, so this also works if prefs has not been
                    // opened yet.
                    getPrefs(context).edit().putString(buildKey, stored).apply();
                }
            });
        }
    }

    public static void saveIntForKey(final Context context, final String s, final int value) {
        // The key is a decoded prefix followed by a second decoded part with s appended.
        ensurePrefs(context).edit().putInt(getKey(decode(95, 100, 1921), decode(90, 95, 3608) + s), value).apply();
    }

    /**
     * Besides dropping negatives, a key containing a decoded marker is capped. If value exceeds
     * the interval from getIntervalWithDefault for a fixed decoded name, nothing is stored. For
     * example, with a cap of 86400000, a value of 90000000 is discarded.
     */
    public static void saveLongForKey(final Context context, final String s, final long value) {
        if (value < 0L) {
            return;
        }
        if (s.contains(decode(100, 109, 9057)) && value > getIntervalWithDefault(context, decode(109, 120, 9808))) {
            return;
        }
        // The suffix goes after s, so each caller string gets its own long entry.
        final String key = getKey(s, decode(120, 123, 879));
        Logger2.log(decode(148, 161, 5565), decode(123, 130, 9426) + s + decode(130, 148, 2155) + value);
        ensurePrefs(context).edit().putLong(key, value).apply();
    }

    public static void saveStringForKey(final Context context, final String s, final String value) {
        // The decoded prefix goes before s.
        ensurePrefs(context).edit().putString(getKey(decode(161, 166, 8409), s), value).apply();
    }

    public static void saveBooleanForKey(final Context context, final String s, final boolean value) {
        // The decoded suffix goes after s, the reverse of saveStringForKey's order.
        ensurePrefs(context).edit().putBoolean(getKey(s, decode(166, 170, 7537)), value).apply();
    }

    public static void saveBoolean(final Context context, final boolean value) {
        // Both halves of the key are fixed, so this is a single global flag.
        ensurePrefs(context).edit().putBoolean(getKey(decode(170, 179, 372), decode(179, 183, 9743)), value).apply();
    }

    public static boolean isTypeAllowed(final int n) {
        // True only when ActionApi.debugEnabled is false and ControlManager reports status 0 for
        // n. Any other status, or debug mode, blocks the type.
        final boolean b = !ActionApi.debugEnabled && ControlManager.getInstance().getStatus(n) == 0;
        Logger2.logType(n, decode(219, 232, 8231), decode(183, 194, 8630) + n + decode(194, 219, 9882) + b);
        return b;
    }

    /**
     * Compares the time elapsed since the timestamp stored for str with ControlManager's cache
     * interval for the same str.
     */
    public static boolean isTimeout(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long timestamp = getTimestamp(context, str);
        final long cacheMillis = ControlManager.getInstance().getCacheMillis(str);
        // The comparison is strict, so equal elapsed time is not a timeout. Example: timestamp
        // 1000, now 5000 and cache 3000 give 4000 > 3000, which is true. A never-saved timestamp
        // reads as 0, so it almost always times out.
        final boolean b = currentTimeMillis - timestamp > cacheMillis;
        Logger2.log(decode(294, 307, 7399), decode(232, 235, 2485) + str + decode(235, 249, 95) + b + decode(249, 258, 6360) + currentTimeMillis + decode(258, 276, 3061) + timestamp + decode(276, 294, 9017) + cacheMillis);
        return b;
    }

    /**
     * HashMap.get returns null for an unknown key, and unboxing that null into long throws
     * NullPointerException, which is caught to return 0. A null map ends the same way. A 0
     * interval makes any positive elapsed time count as expired.
     */
    private static long getInterval(final String s, final String s2) {
        try {
            return PrefsHelper.intervals.get(getKey(s, s2));
        } catch (NullPointerException ex) {
            return 0L;
        }
    }

    /**
     * Public alias of resolveTypeName, used by saveStringAsync's Runnable.
     */
    public static String getTypeName(final int n) {
        return resolveTypeName(n);
    }

    private static String buildKey(final int n, final String str) {
        // The int is appended in decimal, so type 1015 with name "n" gives "n1015".
        return str + n;
    }

    /**
     * Reads the counter whose key is the string from getStoredKey and writes it back plus one,
     * starting from 0, so the first call stores 1. The read and the write are two separate steps.
     */
    public static void incrementCounter(final Context context) {
        final String string = getStoredKey(context);
        int value = ensurePrefs(context).getInt(string, 0);
        ensurePrefs(context).edit().putInt(string, ++value).apply();
    }

    public static void saveInt2(final Context context, final int value) {
        // Same shape as saveInt but with a different decoded key.
        ensurePrefs(context).edit().putInt(decode(307, 311, 1468), value).apply();
    }

    /**
     * Same rules as saveLong (negatives ignored, name followed by type) with a different decoded
     * name.
     */
    public static void saveLong2(final Context context, final int type, final long value) {
        if (value < 0L) {
            return;
        }
        final String key = buildKey(type, decode(311, 331, 8775));
        Logger2.log(decode(352, 365, 3133), decode(331, 338, 3343) + type + decode(338, 352, 5740) + value);
        ensurePrefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Like saveLongForKey but without the marker cap; only negatives are rejected.
     */
    public static void saveLongForKey2(final Context context, final String s, final long value) {
        if (value < 0L) {
            return;
        }
        final String key = getKey(s, decode(365, 368, 1696));
        Logger2.log(decode(391, 404, 2222), decode(368, 375, 4071) + s + decode(375, 391, 116) + value);
        ensurePrefs(context).edit().putLong(key, value).apply();
    }

    public static void saveBooleanForKey2(final Context context, final String s, final boolean value) {
        // Per-key boolean under its own decoded suffix.
        ensurePrefs(context).edit().putBoolean(getKey(s, decode(404, 408, 7380)), value).apply();
    }

    public static void saveBoolean2(final Context context, final boolean value) {
        // Global boolean under a fixed decoded key.
        ensurePrefs(context).edit().putBoolean(decode(408, 415, 8917), value).apply();
    }

    /**
     * Same test as isTimeout, but the limit comes from getIntervalValue, which prefers a stored
     * override and then the default map, instead of ControlManager.
     */
    public static boolean isTimeoutWithKey(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long timestamp = getTimestamp(context, str);
        final long intervalValue = getIntervalValue(context, str);
        // Strict comparison. If neither a stored override nor a map entry exists, the limit is 0,
        // and any time after the saved timestamp counts as timed out.
        final boolean b = currentTimeMillis - timestamp > intervalValue;
        Logger2.log(decode(477, 490, 8431), decode(415, 418, 175) + str + decode(418, 432, 6911) + b + decode(432, 441, 8556) + currentTimeMillis + decode(441, 459, 6758) + timestamp + decode(459, 477, 1554) + intervalValue);
        return b;
    }

    public static long getLongValue(final Context context, final int type) {
        // Returns 0 when nothing has been stored for this type.
        return ensurePrefs(context).getLong(buildKey(type, decode(490, 507, 2707)), 0L);
    }

    /**
     * Picks one of two decoded names. For example, 2012 is in typeIds and gets the first name,
     * while 3000 is not and gets the second. That name is then combined with the number by
     * buildKey.
     */
    private static String resolveTypeName(final int n) {
        if (PrefsHelper.typeIds.contains(n)) {
            return decode(507, 528, 3190);
        }
        return decode(528, 546, 3193);
    }

    public static boolean isEnabled(final Context context) {
        // Defaults to true when the flag has never been written, so the feature is on until it is
        // explicitly turned off.
        return ensurePrefs(context).getBoolean(getKey(decode(546, 555, 9538), decode(555, 559, 2865)), true);
    }

    /**
     * Uses getLastTimestamp's entry for str and ControlManager's validity interval for str. The
     * strict greater-than means equal elapsed time is still valid.
     */
    public static boolean isIntervalExpired(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastTimestamp = getLastTimestamp(context, str);
        final long validityMillis = ControlManager.getInstance().getValidityMillis(str);
        final boolean b = currentTimeMillis - lastTimestamp > validityMillis;
        Logger2.log(decode(615, 628, 7842), decode(559, 562, 7689) + str + decode(562, 574, 6970) + b + decode(574, 583, 6851) + currentTimeMillis + decode(583, 599, 5563) + lastTimestamp + decode(599, 615, 9156) + validityMillis);
        return b;
    }

    public static long getLongValueByType(final Context context, final int n) {
        // Returns 0 when absent; the decoded name differs from the one getLongValue uses.
        return ensurePrefs(context).getLong(buildKey(n, decode(628, 648, 556)), 0L);
    }

    public static String getStringValue(final Context context) {
        // Returns "" when the key was never written.
        return ensurePrefs(context).getString(decode(648, 663, 7939), "");
    }

    /**
     * Same elapsed-time test against getLastTimestamp, limited by the stored-or-default interval
     * from getIntervalWithDefault.
     */
    public static boolean isExpiredWithMax(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastTimestamp = getLastTimestamp(context, str);
        final long intervalWithDefault = getIntervalWithDefault(context, str);
        // Example: last 0 (never saved), now 1700000000000 and limit 86400000 give true.
        final boolean b = currentTimeMillis - lastTimestamp > intervalWithDefault;
        Logger2.log(decode(719, 732, 2920), decode(663, 666, 8861) + str + decode(666, 678, 4444) + b + decode(678, 687, 5908) + currentTimeMillis + decode(687, 703, 9942) + lastTimestamp + decode(703, 719, 4032) + intervalWithDefault);
        return b;
    }

    public static int getIntValue(final Context context) {
        // Defaults to 1 rather than 0 when unset.
        return ensurePrefs(context).getInt(decode(732, 736, 7338), 1);
    }

    /**
     * Stores System.currentTimeMillis() under s plus a decoded suffix. Checks that read a
     * timestamp for s see this value only if their suffix slice decodes to the same text.
     */
    public static void saveTimestamp(final Context context, final String s) {
        Logger2.log(decode(764, 777, 3676), decode(740, 747, 8535) + s + decode(747, 764, 0));
        ensurePrefs(context).edit().putLong(getKey(s, decode(736, 740, 6842)), System.currentTimeMillis()).apply();
    }

    public static int getSessionCount(final Context context) {
        // Defaults to 1 when never written.
        return ensurePrefs(context).getInt(decode(777, 781, 3209), 1);
    }

    public static long getTimestamp(final Context context, final String s) {
        // Returns 0 when never saved, and the expiry checks treat 0 as long ago.
        return ensurePrefs(context).getLong(getKey(s, decode(781, 785, 8673)), 0L);
    }

    /**
     * The same decoded suffix builds both the prefs key and the default-map key, so a stored value
     * overrides the map entry for s.
     */
    public static long getIntervalValue(final Context context, final String s) {
        final String decode = decode(785, 788, 8822);
        final String key = getKey(s, decode);
        // The receiver ensurePrefs(context) is evaluated before the getInterval argument, so
        // intervals is always built before it is read here.
        return ensurePrefs(context).getLong(key, getInterval(s, decode));
    }

    public static String getStringA(final Context context) {
        // Both halves are fixed, and the result is "" when unset.
        return ensurePrefs(context).getString(getKey(decode(788, 797, 3151), decode(797, 801, 8650)), "");
    }

    public static String getStringB(final Context context) {
        // Read counterpart shape of saveStringB; it returns "" when unset.
        return ensurePrefs(context).getString(getKey(decode(801, 810, 4612), decode(810, 818, 7263)), "");
    }

    /**
     * Like saveTimestamp, but it uses its own decoded suffix for the key.
     */
    public static void saveTimestampNow(final Context context, final String s) {
        Logger2.log(decode(840, 853, 2039), decode(818, 825, 5487) + s + decode(825, 840, 6316));
        ensurePrefs(context).edit().putLong(getKey(s, decode(853, 857, 6317)), System.currentTimeMillis()).apply();
    }

    public static long getLastTimestamp(final Context context, final String s) {
        // 0 when never saved, which makes isIntervalExpired and isExpiredWithMax report expired.
        return ensurePrefs(context).getLong(getKey(s, decode(857, 861, 3746)), 0L);
    }

    public static String getStringC(final Context context) {
        // Returns "" when the key is absent.
        return ensurePrefs(context).getString(decode(861, 879, 2833), "");
    }

    /**
     * Same override-then-default lookup as getIntervalValue, with a different decoded suffix. The
     * receiver is evaluated before the argument, so intervals exists by then.
     */
    public static long getIntervalWithDefault(final Context context, final String s) {
        final String decode = decode(879, 882, 6615);
        return ensurePrefs(context).getLong(getKey(s, decode), getInterval(s, decode));
    }

    public static String getStringD(final Context context) {
        // Returns "" when the key is absent.
        return ensurePrefs(context).getString(decode(882, 896, 3796), "");
    }

    public static boolean getBooleanFlag(final Context context) {
        // Defaults to false, unlike the other boolean flags, which default to true.
        return ensurePrefs(context).getBoolean(decode(896, 903, 9183), false);
    }

    public static boolean isKeyEnabled(final Context context, final String s) {
        // Per-key flag that is true until a false is stored under s plus this suffix.
        return ensurePrefs(context).getBoolean(getKey(s, decode(903, 907, 5454)), true);
    }

    public static String getStringE(final Context context) {
        // Returns "" when the key is absent.
        return ensurePrefs(context).getString(decode(907, 917, 8523), "");
    }

    public static boolean isKeyEnabledB(final Context context, final String s) {
        // Same as isKeyEnabled with a different decoded suffix.
        return ensurePrefs(context).getBoolean(getKey(s, decode(917, 921, 9294)), true);
    }

    public static String getStringF(final Context context) {
        // Returns "" when the key is absent.
        return ensurePrefs(context).getString(decode(921, 926, 2206), "");
    }

    /**
     * Blank input changes nothing. Otherwise, if getStoredKey returns a string different from
     * value, the entry whose key is that string is removed before the new value is saved.
     */
    public static void saveStringG(final Context context, final String value) {
        if (StringUtils2.isBlank(value)) {
            return;
        }
        final String storedKey = getStoredKey(context);
        // An equal string skips the removal, so the entry keyed by it survives. For example, a
        // stored "a" with new value "b" removes the entry named "a".
        if (storedKey != null && !storedKey.equals(value)) {
            ensurePrefs(context).edit().remove(storedKey).apply();
        }
        ensurePrefs(context).edit().putString(decode(926, 942, 7780), value).apply();
    }

    /**
     * A blank key returns Integer.MAX_VALUE instead of reading. Otherwise s is used unchanged as
     * the key, with 0 when it is absent.
     */
    public static int getIntForType(final Context context, final String s) {
        if (StringUtils2.isBlank(s)) {
            return Integer.MAX_VALUE;
        }
        return ensurePrefs(context).getInt(s, 0);
    }

    /**
     * Exposes the shared instance. Edits made through it skip this class's key building and its
     * checks.
     */
    public static SharedPreferences getPrefs(final Context context) {
        return ensurePrefs(context);
    }

    private static void initPrefs(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The intervals map is filled right after, so it is
        // created together with prefs.
        PrefsHelper.prefs = context.getSharedPreferences(decode(942, 959, 6839), 0);
        initIntervals();
    }

    public static void saveStringH(final Context context, final String value) {
        // Overwrites the fixed key with no blank check, unlike saveStringG.
        ensurePrefs(context).edit().putString(decode(959, 974, 9709), value).apply();
    }

    /**
     * The context matters only on the first call; later calls return the instance opened from that
     * first Context.
     */
    private static SharedPreferences ensurePrefs(final Context context) {
        if (PrefsHelper.prefs == null) {
            initPrefs(context);
        }
        return PrefsHelper.prefs;
    }

    public static String getStringByKey(final Context context, final String key) {
        // A missing key returns a decoded default string rather than "".
        return ensurePrefs(context).getString(getKey(decode(974, 979, 9376), key), decode(979, 984, 6257));
    }

    public static int getIntForKey(final Context context, final String str) {
        // The key is a decoded prefix followed by another decoded part with str appended; it
        // returns 0 when absent.
        return ensurePrefs(context).getInt(getKey(decode(989, 994, 9080), decode(984, 989, 5970) + str), 0);
    }

    private static String getStoredKey(final Context context) {
        // A missing key returns null, not "", which lets saveStringG skip the removal when nothing
        // is stored.
        return ensurePrefs(context).getString(decode(994, 1010, 234), (String) null);
    }

    public static void saveStringA(final Context context, final String value) {
        // Writes under the key built from two fixed decoded halves.
        ensurePrefs(context).edit().putString(getKey(decode(1010, 1019, 8408), decode(1019, 1023, 1267)), value).apply();
    }

    public static void saveStringB(final Context context, final String value) {
        // Writes under the key built from two fixed decoded halves.
        ensurePrefs(context).edit().putString(getKey(decode(1023, 1032, 8340), decode(1032, 1040, 4804)), value).apply();
    }

    public static void saveStringC(final Context context, final String value) {
        // Stores value as given, including null or empty.
        ensurePrefs(context).edit().putString(decode(1040, 1058, 2692), value).apply();
    }

    public static void saveStringD(final Context context, final String value) {
        // The log line carries only decoded text, not the value itself.
        Logger2.log(decode(1058, 1071, 4345), decode(1071, 1091, 6841));
        ensurePrefs(context).edit().putString(decode(1091, 1105, 9294), value).apply();
    }

    public static void saveStringE(final Context context, final String value) {
        // Stores value with no checks.
        ensurePrefs(context).edit().putString(decode(1105, 1115, 5456), value).apply();
    }

    public static void saveStringF(final Context context, final String value) {
        // Stores value with no checks.
        ensurePrefs(context).edit().putString(decode(1115, 1120, 7085), value).apply();
    }

    /**
     * The timestamp comes from str, but the cache interval is looked up under one fixed decoded
     * name, so every str shares the same limit.
     */
    public static boolean isTimeoutDefault(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long timestamp = getTimestamp(context, str);
        final long cacheMillis = ControlManager.getInstance().getCacheMillis(decode(1120, 1127, 6871));
        final boolean b = currentTimeMillis - timestamp > cacheMillis;
        Logger2.log(decode(1189, 1202, 3425), decode(1127, 1130, 9241) + str + decode(1130, 1144, 842) + b + decode(1144, 1153, 3158) + currentTimeMillis + decode(1153, 1171, 2266) + timestamp + decode(1171, 1189, 9366) + cacheMillis);
        return b;
    }

    /**
     * The last timestamp is read per str, while the validity interval comes from one fixed decoded
     * name for all callers. The comparison is strict, as in isIntervalExpired.
     */
    public static boolean isIntervalExpiredDefault(final Context context, final String str) {
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastTimestamp = getLastTimestamp(context, str);
        final long validityMillis = ControlManager.getInstance().getValidityMillis(decode(1202, 1209, 5808));
        final boolean b = currentTimeMillis - lastTimestamp > validityMillis;
        Logger2.log(decode(1265, 1278, 9466), decode(1209, 1212, 6870) + str + decode(1212, 1224, 4928) + b + decode(1224, 1233, 7204) + currentTimeMillis + decode(1233, 1249, 7124) + lastTimestamp + decode(1249, 1265, 9031) + validityMillis);
        return b;
    }
}
