/*
 * Stores and reads settings in one Android SharedPreferences file, named from a fixed prefix
 * joined with the namespace given to init, so init must run before any other method. Each
 * preference key is rebuilt on every call by decode, which XORs a slice of stringTable with a
 * per-call constant. Callers often append their own suffix to that key, or a namespace prefix is
 * put in front of it. Public getters and putters pass through a few private typed helpers that
 * read through getPrefs and write through PrefsWriter.save. On top of these sit a counted-list
 * layout (a count entry plus one entry per index), JSON-backed config objects, and a string value
 * passed through CipherUtil with the id from getDeviceId.
 */
package com.qiyukf.unicorn.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.util.HexUtil;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.util.CipherUtil;
import com.qiyukf.unicorn.message.attach.EvaluationConfig;
import com.qiyukf.unicorn.message.attach.SimpleEvaluationConfig;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds only static members, so every caller shares the three fields set by init and the same
 * preferences file.
 */
public final class UnicornPrefs {

    /**
     * Character data for every key name; each key is a half-open index range read by decode with
     * its own XOR constant. Changing an entry changes the key built from it, so values already
     * stored under the old key would no longer be found and reads would return defaults.
     */
    private static short[] stringTable = {7409, 7403, 7416, 7399, 4977, 4971, 4984, 4967, 1246, 1236, 1217, 1240, 1230, 1219,
            1240, 1246, 1247, 6417, 6431, 6403, 6405, 6415, 6409, 6431, 6405, 6427, 6420, 6430, 6408, 6421, 6419, 6430,
            6405, 6419, 6430, 1061, 1067, 1082, 1073, 1079, 1085, 1064, 1073, 1084, 1067, 1087, 1083, 1067, 1085, 1082,
            1073, 1069, 1057, 1056, 1064, 1063, 1065, 1073, 1066, 1071, 1073, 1082, 1063, 1059, 1067, 6795, 6801, 6813,
            6807, 6796, 6813, 6800, 6791, 6787, 6790, 6813, 6785, 6787, 6798, 6798, 6784, 6787, 6785, 6793, 9606, 9612,
            9625, 9600, 9622, 9627, 9600, 9606, 9607, 3328, 3338, 3359, 3334, 3338, 3356, 3338, 3338, 3344, 3350, 3351,
            3334, 3354, 3350, 3340, 3351, 3341, 3446, 6474, 6464, 6485, 6476, 6464, 6486, 6464, 6464, 6490, 6492, 6493,
            6476, 6490, 6487, 6460, 8273, 8283, 8270, 8279, 8269, 8286, 8265, 8260, 8285, 8265, 8284, 8257, 8263, 8262,
            8279, 8267, 8263, 8262, 8270, 8257, 8271, 8231, 2555, 2549, 2537, 2543, 2537, 2531, 2550, 2543, 2530, 2559,
            2546, 2559, 2532, 2543, 2549, 2534, 2545, 2556, 2533, 2545, 2532, 2553, 2559, 2558, 2543, 2547, 2559, 2558,
            2550, 2553, 2551, 2463, 68, 78, 91, 66, 84, 89, 66, 80, 77, 50, 7059, 7069, 7041, 7047, 7041, 7051, 7070,
            7047, 7060, 7065, 7051, 7052, 7047, 7050, 7063, 7066, 7063, 7052, 7047, 7069, 7054, 7065, 7060, 7053, 7065,
            7052, 7063, 7050, 7047, 7057, 7062, 7054, 7057, 7052, 7069, 7159, 9486, 9476, 9489, 9480, 9490, 9494, 9477,
            9480, 9479, 9503, 9496, 9497, 9490, 9480, 9498, 9496, 9491, 9490, 2179, 2185, 2204, 2181, 2195, 2206, 2181,
            2190, 2193, 8550, 8556, 8569, 8544, 8564, 8570, 8550, 8573, 8560, 8574, 8557, 8571, 8544, 8567, 8570, 8566,
            8568, 8567, 8555, 8004, 8010, 8022, 8016, 8010, 8002, 8000, 8005, 8006, 8016, 8002, 8014, 8031, 8016, 8029,
            8010, 8030, 8026, 8010, 8028, 8027, 8016, 8027, 8006, 8002, 8010, 8909, 8903, 8914, 8907, 8925, 8912, 8907,
            8896, 8927, 2370, 2380, 2384, 2390, 2384, 2394, 2383, 2390, 2373, 2376, 2394, 2397, 2390, 2394, 2380, 2394,
            2394, 2368, 2374, 2375, 2390, 2380, 2399, 2376, 2373, 2396, 2376, 2397, 2380, 2390, 2394, 2397, 2376, 2397,
            2380, 2342, 676, 682, 694, 688, 694, 700, 681, 688, 675, 686, 700, 699, 688, 701, 672, 685, 672, 699, 688,
            700, 682, 700, 700, 678, 672, 673, 688, 678, 683, 704, 1978, 1968, 1957, 1980, 1959, 1969, 1954, 1957, 1975,
            1996, 3500, 3494, 3507, 3498, 3494, 3511, 3498, 3514, 3515, 5756, 5750, 5731, 5754, 5742, 5728, 5756, 5735,
            5738, 5732, 5751, 5729, 5754, 5741, 5728, 5740, 5730, 5741, 5745, 6570, 6560, 6581, 6572, 6577, 6586, 6583,
            8324, 8334, 8347, 8322, 8340, 8345, 8322, 8336, 8333, 8434, 6429, 6419, 6415, 6409, 6403, 6431, 6409, 6404,
            6419, 6407, 6403, 6419, 6405, 6402, 6409, 6402, 6431, 6427, 6419, 7932, 7922, 7918, 7912, 7918, 7908, 7921,
            7912, 7931, 7926, 7908, 7907, 7912, 7909, 7928, 7925, 7928, 7907, 7912, 7908, 7922, 7908, 7908, 7934, 7928,
            7929, 7912, 7922, 7905, 7926, 7931, 7906, 7926, 7907, 7922, 7912, 7908, 7907, 7926, 7907, 7922, 7832, 1803,
            1797, 1817, 1823, 1817, 1811, 1798, 1823, 1805, 1813, 1801, 1812, 1801, 1823, 1797, 1814, 1793, 1804, 1813,
            1793, 1812, 1801, 1807, 1806, 1823, 1812, 1801, 1805, 1797, 1903, 2424, 2422, 2410, 2412, 2410, 2400, 2421,
            2412, 2431, 2418, 2400, 2407, 2412, 2401, 2428, 2417, 2428, 2407, 2412, 2422, 2405, 2418, 2431, 2406, 2418,
            2407, 2428, 2401, 2412, 2430, 2400, 2420, 2412, 2426, 2423, 2332, 2151, 2157, 2168, 2145, 2157, 2154, 2175,
            2154, 2167, 2157, 2154, 2167, 2173, 2157, 2145, 2161, 2160, 4912, 4918, 4866, 4895, 4893, 4905, 4904, 4912,
            3017, 3011, 3030, 3023, 3033, 3028, 3023, 3028, 3014, 1800, 5050, 5044, 5032, 5038, 5052, 5048, 5033, 5038,
            5028, 5055, 5027, 5044, 5040, 5045, 5038, 5027, 5044, 5024, 5028, 5044, 5026, 5029, 5038, 5029, 5048, 5052,
            5044, 9181, 9175, 9154, 9179, 9158, 9165, 9152, 8179, 8185, 8172, 8181, 8186, 8166, 8171, 8190, 8172, 8165,
            8184, 8167, 8181, 8166, 8171, 8185, 8190, 8181, 8185, 8190, 8171, 8172, 8172, 8181, 8163, 8174, 5487, 5477,
            5488, 5481, 5490, 5476, 5495, 5488, 5474, 5401, 1988, 1998, 2011, 1986, 2004, 2009, 1986, 2009, 1995, 5809,
            5819, 5806, 5815, 5793, 5804, 5815, 5819, 5804, 2052, 2062, 2075, 2050, 2075, 2066, 2063, 2072, 2068, 2074,
            2067, 2050, 2067, 2076, 2064, 2072, 557, 551, 562, 555, 562, 571, 550, 561, 573, 563, 570, 555, 570, 565,
            569, 561, 3983, 3973, 3984, 3977, 3989, 3972, 3995, 3977, 3986, 3991, 3970, 3991, 7562, 7552, 7573, 7564,
            7568, 7553, 7582, 7564, 7575, 7570, 7559, 7570, 7764, 7744, 7745, 7773, 7754, 7745, 7770, 7774, 7760, 7771,
            1197, 1209, 1208, 1188, 1203, 1208, 1187, 1191, 1193, 1186, 2260, 2266, 2246, 2240, 2270, 2257, 2267, 2253,
            2256, 2262, 2267, 2240, 2262, 2267, 9963, 9953, 9972, 9965, 9953, 9975, 9953, 9953, 9979, 9981, 9980, 9965,
            9979, 9974, 9885, 1828, 1834, 1846, 1840, 1838, 1825, 1835, 1853, 1824, 1830, 1835, 1840, 1830, 1835, 5181,
            5171, 5167, 5161, 5155, 5157, 5171, 5161, 5175, 5176, 5170, 5156, 5177, 5183, 5170, 5161, 5183, 5170, 8962,
            8972, 8976, 8982, 8976, 8986, 8975, 8982, 8965, 8968, 8986, 8989, 8982, 8987, 8966, 8971, 8966, 8989, 8982,
            8986, 8972, 8986, 8986, 8960, 8966, 8967, 8982, 8960, 8973, 9062, 2436, 2446, 2459, 2434, 2446, 2456, 2446,
            2446, 2452, 2450, 2451, 2434, 2462, 2450, 2440, 2451, 2441, 2546, 356, 366, 379, 354, 376, 380, 367, 354,
            365, 373, 370, 371, 376, 354, 368, 370, 377, 376, 3248, 3262, 3234, 3236, 3234, 3240, 3261, 3236, 3255,
            3258, 3240, 3247, 3236, 3240, 3262, 3240, 3240, 3250, 3252, 3253, 3236, 3262, 3245, 3258, 3255, 3246, 3258,
            3247, 3262, 3236, 3240, 3247, 3258, 3247, 3262, 3284, 9210, 9200, 9189, 9212, 9200, 9185, 9212, 9196, 9197,
            8099, 8109, 8113, 8119, 8113, 8123, 8110, 8119, 8100, 8105, 8123, 8124, 8119, 8122, 8103, 8106, 8103, 8124,
            8119, 8123, 8109, 8123, 8123, 8097, 8103, 8102, 8119, 8109, 8126, 8105, 8100, 8125, 8105, 8124, 8109, 8119,
            8123, 8124, 8105, 8124, 8109, 8135, 8385, 8395, 8414, 8391, 8392, 8397, 8395, 8400, 8391, 8396, 8407, 8403,
            8413, 8406, 9363, 9373, 9345, 9351, 9345, 9355, 9374, 9351, 9364, 9369, 9355, 9356, 9351, 9354, 9367, 9370,
            9367, 9356, 9351, 9373, 9358, 9369, 9364, 9357, 9369, 9356, 9367, 9354, 9351, 9365, 9355, 9375, 9351, 9361,
            9372, 9463, 7793, 7803, 7790, 7799, 7804, 7783, 7779, 7789, 7782, 7799, 7802, 7789, 7791, 7777, 7803, 7804,
            7789, 7802, 7789, 7788, 10018, 10024, 10045, 10020, 10031, 10036, 10032, 10046, 10037, 10020, 10025, 10046,
            10044, 10034, 10024, 10031, 10046, 10025, 10046, 10047, 6095, 6081, 6109, 6107, 6109, 6103, 6082, 6107,
            6088, 6085, 6103, 6096, 6107, 6102, 6091, 6086, 6091, 6096, 6107, 6081, 6098, 6085, 6088, 6097, 6085, 6096,
            6091, 6102, 6107, 6093, 6090, 6098, 6093, 6096, 6081, 6059, 5562, 5552, 5541, 5564, 5542, 5557, 5538, 5551,
            5558, 5538, 5559, 5546, 5548, 5549, 5564, 5536, 5548, 5549, 5541, 5546, 5540, 5580, 9961, 9955, 9974, 9967,
            9980, 9969, 9955, 9956, 9967, 9955, 9956, 9969, 9974, 9974, 9967, 9977, 9972, 1978, 1972, 1960, 1966, 1960,
            1954, 1975, 1966, 1955, 1982, 1971, 1982, 1957, 1966, 1972, 1959, 1968, 1981, 1956, 1968, 1957, 1976, 1982,
            1983, 1966, 1970, 1982, 1983, 1975, 1976, 1974, 2014, 3817, 3811, 3830, 3823, 3837, 3811, 3831, 3823, 3811,
            3829, 3811, 3811, 3833, 3839, 3838, 3823, 3833, 3828, 9028, 9034, 9046, 9040, 9046, 9052, 9033, 9040, 9026,
            9050, 9030, 9051, 9030, 9040, 9034, 9049, 9038, 9027, 9050, 9038, 9051, 9030, 9024, 9025, 9040, 9051, 9030,
            9026, 9034, 8992, 9294, 9284, 9297, 9288, 9284, 9283, 9302, 9283, 9310, 9284, 9283, 9310, 9300, 9284, 9288,
            9304, 9305, 1109, 1115, 1098, 1089, 1095, 1101, 1112, 1089, 1100, 1115, 1103, 1099, 1115, 1101, 1098, 1089,
            1117, 1105, 1104, 1112, 1111, 1113, 1089, 1114, 1119, 1089, 1098, 1111, 1107, 1115, 9460, 9470, 9451, 9458,
            9441, 9452, 9470, 9465, 9458, 9470, 9465, 9452, 9451, 9451, 9458, 9444, 9449, 1394, 1404, 1376, 1382, 1404,
            1396, 1398, 1395, 1392, 1382, 1396, 1400, 1385, 1382, 1387, 1404, 1384, 1388, 1404, 1386, 1389, 1382, 1389,
            1392, 1396, 1404, 2487, 2493, 2472, 2481, 2494, 2466, 2479, 2490, 2472, 2465, 2492, 2467, 2481, 2466, 2479,
            2493, 2490, 2481, 2493, 2490, 2479, 2472, 2472, 2481, 2471, 2474, 3187, 3197, 3169, 3175, 3197, 3189, 3191,
            3186, 3185, 3175, 3189, 3193, 3176, 3175, 3194, 3191, 3196, 3197, 4072, 4066, 4087, 4078, 4092, 4066, 4086,
            4078, 4066, 4084, 4066, 4066, 4088, 4094, 4095, 4078, 4088, 4085, 2541, 8014, 8000, 8028, 8026, 8016, 8012,
            8026, 8023, 8000, 8020, 8016, 8000, 8022, 8017, 8026, 8017, 8012, 8008, 8000, 267, 261, 281, 287, 269, 265,
            280, 287, 277, 270, 274, 261, 257, 260, 287, 274, 261, 273, 277, 261, 275, 276, 287, 276, 265, 269, 261,
            8425, 8423, 8443, 8445, 8423, 8431, 8429, 8424, 8427, 8445, 8431, 8419, 8434, 8445, 8416, 8429, 8422, 8423,
            9505, 9519, 9523, 9525, 9519, 9511, 9509, 9504, 9507, 9525, 9511, 9515, 9530, 9525, 9512, 9509, 9518, 9519,
            4893, 4883, 4879, 4873, 4883, 4891, 4889, 4892, 4895, 4873, 4891, 4887, 4870, 4873, 4884, 4889, 4882, 4883,
            7926, 7885, 7882, 7872, 7884, 7889, 7885, 7821, 6872, 6851, 6879, 6856, 6860, 6857, 6866, 6878, 6856, 6878,
            6878, 6852, 6850, 6851, 6852, 6857, 6866, 6854, 6856, 6868, 5169, 5163, 5176, 5159};

    /**
     * Set only by init; getPrefs and the CipherUtil calls use it, so it is null until init runs.
     */
    private static Context appContext;
    /**
     * Suffix of the preferences file name and, for some keys, a prefix that gives each namespace
     * its own entry; a later init with another value points all later calls at a different file.
     */
    private static String namespace;
    /**
     * Selects how getDeviceId builds its id: from the logged-in account when true, from a stored
     * random UUID when false.
     */
    private static boolean accountMode;

    // Decodes the table entries from start (inclusive) to end (exclusive) with the given XOR key
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, e.g. decode(0, 4, k) gives four characters and
        // decode(589, 590, k) gives one; end must not exceed the table length or the read throws
        // ArrayIndexOutOfBoundsException.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done in int arithmetic and then narrowed to a 16-bit char. The same
            // start, end and key always give the same string, which is what lets a write and a
            // later read agree on a key.
            result[i] = (char) ((stringTable[start + i]) ^ key);
        }
        return new String(result);
    }

    public static void init(Context context, String ns, boolean useAccountDeviceId) {
        // Keeps the application-wide context instead of the one passed in, so a short-lived
        // context such as an Activity is not retained by this static field.
        appContext = context.getApplicationContext();
        namespace = ns;
        accountMode = useAccountDeviceId;
    }

    /**
     * Looked up again on every call; mode 0 is Context.MODE_PRIVATE, and Android returns the same
     * cached instance for the same file name.
     */
    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences(decode(1466, 1474, 0x1EA3) + namespace, 0);
    }

    /**
     * This single-argument overload writes a fixed key; the two-argument overload further down
     * appends the caller's key to a different prefix.
     */
    public static void putBoolean(boolean a) {
        saveBoolean(decode(226, 244, 0x2557), a);
    }

    /**
     * def is returned only when the key is absent.
     */
    private static boolean getBooleanOr(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    /**
     * The Boolean is unboxed when passed to saveBoolean, so callers must not pass null or a
     * NullPointerException is thrown.
     */
    public static void putBooleanValue(Boolean a) {
        saveBoolean(decode(65, 84, 0x1AC2), a);
    }

    private static int getIntRaw(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public static int getIntValue(int def) {
        return getIntRaw(decode(392, 411, 0x1625), def);
    }

    /**
     * If the stored value is an int, getLong throws ClassCastException, and the catch reads it
     * with getInt and widens it, e.g. a stored int 42 comes back as 42L.
     */
    private static long getLongRaw(String key, long def) {
        long result;
        try {
            result = getPrefs().getLong(key, def);
        } catch (ClassCastException e) {
            result = getPrefs().getInt(key, 0);
        }
        return result;
    }

    /**
     * The key is the namespace followed by a decoded suffix, so each namespace keeps its own
     * value; returns 0 when unset.
     */
    public static long getLongW() {
        return getLongRaw(namespace + decode(1366, 1385, 0x1F05), 0L);
    }

    /**
     * Returns null, not an empty string, for a missing key; most string getters below hand that
     * null straight to their callers.
     */
    private static String getString9(String key) {
        return getPrefs().getString(key, null);
    }

    public static String getNamespacedString() {
        return getString9(namespace + decode(1329, 1347, 0x0C38));
    }

    /**
     * Returns null when nothing is stored under the prefix plus key, when the text is empty, or
     * when JsonUtils.parse returns null. Otherwise it returns a new EvaluationConfig filled from
     * the parsed object by setJson.
     */
    public static EvaluationConfig getJsonObject(String key) {
        String str = getString9(decode(1094, 1116, 0x15E3) + key);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsonObject = JsonUtils.parse(str);
        if (jsonObject != null) {
            EvaluationConfig config = new EvaluationConfig();
            config.setJson(jsonObject);
            return config;
        }
        return null;
    }

    public static long getLongX() {
        return getLongRaw(namespace + decode(1385, 1412, 0x0140), 0L);
    }

    /**
     * Returns -1000 when the key is unset, unlike the other long getters here, which return 0; the
     * key is used as given, with no prefix.
     */
    public static long getLongOrDefault(String key) {
        return getLongRaw(key, -1000L);
    }

    public static String getStringQ() {
        return getString9(decode(1116, 1133, 0x26B0));
    }

    /**
     * Reads true when this flag has never been written.
     */
    public static boolean getFlagB() {
        return getBooleanOr(decode(917, 926, 0x23A3), true);
    }

    /**
     * The caller's key is appended to a decoded prefix, so different keys give separate entries
     * under the same prefix.
     */
    public static long getLongByTag(String key) {
        return getLongRaw(decode(1183, 1213, 0x230F) + key, 0L);
    }

    public static void putIntKey(String key, int a) {
        putIntRaw(decode(307, 343, 0x0909) + key, a);
    }

    public static String getSecondary() {
        return getString9(decode(694, 710, 0x0274));
    }

    public static String getStringU(String key) {
        return getString9(decode(1303, 1329, 0x09EE) + key);
    }

    /**
     * Maintains one string that grows by concatenation. A null or empty argument clears it by
     * storing null, the first non-empty value is stored as is, and later values are joined to the
     * current text with the one-character separator from decode(1365, 1366, ...). For example,
     * appending "a" and then "b" stores "a" and then "a", the separator and "b".
     */
    public static void appendString(String a) {
        if (TextUtils.isEmpty(a)) {
            putStringRaw(decode(1347, 1365, 0x0FB1), null);
        } else {
            String current = getString9(decode(1347, 1365, 0x0FB1));
            if (TextUtils.isEmpty(current)) {
                putStringRaw(decode(1347, 1365, 0x0FB1), a);
            } else {
                putStringRaw(decode(1347, 1365, 0x0FB1), current + decode(1365, 1366, 0x09C1) + a);
            }
        }
    }

    public static void putFlag(boolean a) {
        saveBoolean(decode(383, 392, 0x0DF5), a);
    }

    public static void putStringT(String a) {
        putStringRaw(decode(1260, 1277, 0x24AD), a);
    }

    public static int getIntByKey(String key) {
        return getIntRaw(decode(881, 917, 0x0CFB) + key, 0);
    }

    /**
     * Both namespaced long putters build namespace plus a decoded suffix, so the same call under
     * another namespace writes a different entry.
     */
    public static void putLongNamespaced(long a) {
        putLongRaw2(namespace + decode(428, 447, 0x1956), a);
    }

    public static void putNamespacedLong(long a) {
        putLongRaw2(namespace + decode(35, 65, 0x046E), a);
    }

    /**
     * Every boolean write ends here; the write itself is done by PrefsWriter.save on the current
     * SharedPreferences.
     */
    private static void saveBoolean(String key, boolean val) {
        PrefsWriter.save(getPrefs(), key, val);
    }

    /**
     * Deletes a list stored as a count entry at key plus a decoded suffix and items at key + 0
     * through key + count - 1. When the count is 0 or missing it returns at once, so item entries
     * that have no count entry stay in the file.
     */
    public static void removeList(String key) {
        String countSuffix = decode(0, 4, 0x1C82);
        int count = getIntRaw(key + countSuffix, 0);
        if (count == 0) {
            return;
        }
        // Each remove call commits on its own, so a list of n items takes n + 1 synchronous
        // commits.
        remove(key + countSuffix);
        for (int i = 0; i < count; i++) {
            remove(key + i);
        }
    }

    public static String getTertiary() {
        return getString9(decode(722, 734, 0x1DD3));
    }

    public static void putTertiary(String a) {
        putStringRaw(decode(734, 744, 0x1E15), a);
    }

    public static int getIntByTag(String key) {
        return getIntRaw(decode(926, 968, 0x1FE8) + key, 0);
    }

    public static void putLongKey(String key, long a) {
        putLongRaw2(decode(343, 373, 0x02EF) + key, a);
    }

    /**
     * Every long write ends here; putLongRaw is the public route for callers that already hold the
     * complete key.
     */
    private static void putLongRaw2(String key, long val) {
        PrefsWriter.save(getPrefs(), key, val);
    }

    /**
     * No prefix is added, so key must be the full preference key.
     */
    public static void putLongRaw(String key, long val) {
        putLongRaw2(key, val);
    }

    private static void putStringRaw(String key, String val) {
        PrefsWriter.save(getPrefs(), key, val);
    }

    private static void putIntRaw(String key, int val) {
        PrefsWriter.save(getPrefs(), key, val);
    }

    public static int getCountValue() {
        return getIntRaw(decode(797, 815, 0x1476), 0);
    }

    /**
     * Clears a fixed string entry by writing null through putStringRaw.
     */
    public static void removeAccount() {
        putStringRaw(decode(660, 669, 0x079D), null);
    }

    /**
     * The key is the namespace joined with the decimal text of key, e.g. namespace "ns" and key 12
     * give "ns12"; putStringByLong builds its key the same way.
     */
    public static String getStringByLong(long key) {
        return getString9(namespace + key);
    }

    public static void putStringByLong(long key, String a) {
        putStringRaw(namespace + key, a);
    }

    public static void putLongBase(long a) {
        putLongRaw2(namespace + decode(590, 617, 0x13F1), a);
    }

    public static String getSenary() {
        return getString9(decode(968, 982, 0x2098));
    }

    public static void putLongFor(String key, long a) {
        putLongRaw2(decode(111, 126, 0x1913) + key, a);
    }

    public static void putQuaternary(String a) {
        putStringRaw(decode(754, 768, 0x089F), a);
    }

    /**
     * Reads hex text, turns it into bytes with HexUtil.decode and passes them with the current
     * getDeviceId value to CipherUtil.decryptToStringWithIv. Returns null when nothing is stored.
     */
    public static String getDecryptedValue() {
        String encrypted = getString9(decode(244, 253, 0x08DA));
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        // CipherUtil receives whatever getDeviceId returns now. In account mode that depends on
        // the logged-in account; otherwise it is the stored UUID.
        String deviceId = getDeviceId();
        byte[] cipherData = HexUtil.decode(encrypted);
        String location = CipherUtil.decryptToStringWithIv(appContext, cipherData, deviceId);
        if (TextUtils.isEmpty(location)) {
            // This second routine runs only when the first one returns null or an empty string,
            // and it uses the same bytes and id.
            location = CipherUtil.decryptToString(appContext, cipherData, deviceId);
        }
        return location;
    }

    public static int getIntByName(String key) {
        return getIntRaw(decode(845, 863, 0x09DD) + key, 0);
    }

    public static void putCount(int a) {
        putIntRaw(decode(253, 272, 0x213F), a);
    }

    public static void putInt(int a) {
        putIntRaw(decode(17, 35, 0x195A), a);
    }

    public static void putTimestamp(long a) {
        putLongRaw2(namespace + decode(272, 298, 0x1F0F), a);
    }

    /**
     * Stores null when the input is null or empty, or when CipherUtil.encrypt returns null.
     * Otherwise it stores the returned bytes as text from HexUtil.encode, keyed by the current
     * getDeviceId value.
     */
    public static void putEncryptedString(String a) {
        String encoded = null;
        if (!TextUtils.isEmpty(a)) {
            String deviceId = getDeviceId();
            byte[] encryptResult = CipherUtil.encrypt(appContext, a, deviceId);
            if (encryptResult != null) {
                encoded = HexUtil.encode(encryptResult);
            }
        }
        putStringRaw(decode(298, 307, 0x2294), encoded);
    }

    public static String getStoredValue() {
        return getString9(decode(8, 17, 0x0487));
    }

    public static void putSecondary(String a) {
        putStringRaw(decode(710, 722, 0x0FD6), a);
    }

    public static String getStringR() {
        return getString9(decode(1165, 1183, 0x0EB0));
    }

    public static void putStringDirect(String a) {
        putStringRaw(decode(617, 624, 0x2384), a);
    }

    public static boolean getFlagD() {
        return getBooleanOr(decode(1213, 1230, 0x2417), false);
    }

    /**
     * The caller's key is appended to a decoded prefix, so each label gets its own string entry.
     */
    public static void putStringLabel(String key, String a) {
        putStringRaw(decode(624, 650, 0x1FAA) + key, a);
    }

    public static long getLongByName(String key) {
        return getLongRaw(decode(768, 783, 0x26B2) + key, 0L);
    }

    public static long getLongByKey(String key) {
        return getLongRaw(decode(815, 845, 0x2349) + key, 0L);
    }

    public static String getQuinary() {
        return getString9(decode(783, 797, 0x076F));
    }

    public static void putNamespacedY(String a) {
        putStringRaw(namespace + decode(1448, 1466, 0x1356), a);
    }

    /**
     * Overload of putBoolean(boolean): the caller's key is appended to a decoded prefix instead of
     * using one fixed key.
     */
    public static void putBoolean(String key, boolean value) {
        saveBoolean(decode(190, 226, 0x1BD8) + key, value);
    }

    /**
     * A null config stores null; otherwise it stores the text of config.toJson().
     */
    public static void putJsonEntity(String key, SimpleEvaluationConfig a) {
        putStringRaw(decode(148, 180, 0x09B0) + key, a == null ? null : a.toJson().toString());
    }

    /**
     * Creates the value once and reuses it. When the entry is empty, 32 (0x20) bytes from
     * SecureRandom.generateSeed are hex-encoded, stored and returned. Later calls return the
     * stored text until the entry is cleared.
     */
    public static String getOrCreateToken() {
        String val = getString9(decode(669, 678, 0x16E8));
        if (TextUtils.isEmpty(val)) {
            val = HexUtil.encode(new SecureRandom().generateSeed(0x20));
            putStringRaw(decode(669, 678, 0x16E8), val);
        }
        return val;
    }

    public static boolean getFlagA() {
        return getBooleanOr(decode(863, 881, 0x013D), false);
    }

    public static boolean getBooleanByName(String key) {
        return getBooleanOr(decode(1058, 1094, 0x1784) + key, false);
    }

    public static String getStringByName(String key) {
        return getString9(decode(650, 660, 0x1536) + key);
    }

    public static void putStringField(String a) {
        putStringRaw(decode(678, 694, 0x085D), a);
    }

    public static String getStringFor(String key) {
        return getString9(decode(418, 428, 0x20DD) + key);
    }

    public static String getQuaternary() {
        return getString9(decode(744, 754, 0x04EC));
    }

    /**
     * Namespaced like the other namespace-prefixed long getters, and returns 0 when unset.
     */
    public static long getBaseTime() {
        return getLongRaw(namespace + decode(1230, 1260, 0x041E), 0L);
    }

    public static String getStringByTag(String key) {
        return getString9(decode(982, 1018, 0x24D8) + key);
    }

    /**
     * Unlike getString9, a missing key gives an empty string instead of null.
     */
    public static String getStringOrEmpty() {
        return getPrefs().getString(decode(411, 418, 0x19F3), "");
    }

    public static void putStringKey(String key, String a) {
        putStringRaw(decode(373, 383, 0x07E3) + key, a);
    }

    public static long getBaseTimeU() {
        return getLongRaw(namespace + decode(1277, 1303, 0x0539), 0L);
    }

    public static void putNamespacedX(String a) {
        putStringRaw(namespace + decode(1412, 1430, 0x20A2), a);
    }

    public static void putStringFor(String key, String a) {
        putStringRaw(decode(180, 190, 0x1D) + key, a);
    }

    /**
     * Defaults to true when unset, like getFlagB.
     */
    public static boolean getFlagC() {
        return getBooleanOr(decode(1038, 1058, 0x277B), true);
    }

    /**
     * Only ever writes true; no method here writes false to this key.
     */
    public static void putTrue() {
        saveBoolean(decode(1018, 1038, 0x1E28), true);
    }

    public static String getNamespacedY() {
        return getString9(namespace + decode(1430, 1448, 0x256A));
    }

    /**
     * Appends key by reading the whole list with getList, adding to it in memory, deleting the
     * stored entries with removeList, then writing a count entry and every item again. Adding a
     * third item to a two-item list deletes 3 entries and writes 4. Duplicates are kept, and an
     * item that getList read as null is written back as null.
     */
    public static void replaceList(String key) {
        String listKey = decode(1474, 1494, 0x1A8D);
        List<String> list = getList(listKey);
        list.add(key);
        // Removal comes after the read, so the old items are already in memory; in the reverse
        // order they would be lost.
        removeList(listKey);
        int size = list.size();
        // The count is written before the items, each through its own write call.
        putIntRaw(listKey + decode(1494, 1498, 0x1442), size);
        for (int i = 0; i < size; i++) {
            putStringRaw(listKey + i, list.get(i));
        }
    }

    public static void putIntFor(String identifier, int value) {
        String key = decode(93, 111, 0x0D59) + identifier;
        putIntRaw(key, value);
    }

    /**
     * Same steps as getJsonObject, but it builds a SimpleEvaluationConfig and uses its own decoded
     * prefix.
     */
    public static SimpleEvaluationConfig getJsonEntity(String key) {
        String str = getString9(decode(1133, 1165, 0x07F1) + key);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        JSONObject jsonObject = JsonUtils.parse(str);
        if (jsonObject != null) {
            SimpleEvaluationConfig config = new SimpleEvaluationConfig();
            config.setJson(jsonObject);
            return config;
        }
        return null;
    }

    public static void putIntNamed(String key, int value) {
        String k = decode(447, 489, 0x1EB7) + key;
        putIntRaw(k, value);
    }

    public static void putString(String a) {
        putStringRaw(decode(84, 93, 0x25DF), a);
    }

    public static void putLongNamed(String key, long value) {
        String k = decode(489, 519, 0x0740) + key;
        putLongRaw2(k, value);
    }

    public static void putJsonObject(String key, EvaluationConfig config) {
        // A null config stores null; otherwise it stores the text of config.toJson().
        String json = config == null ? null : config.toJson().toString();
        putStringRaw(decode(126, 148, 0x2008) + key, json);
    }

    public static void putStringNamed(String key, String value) {
        String k = decode(519, 555, 0x0933) + key;
        putStringRaw(k, value);
    }

    /**
     * Reads the count entry, which is 0 when missing and then gives an empty list, then the
     * entries key + 0 through key + count - 1. A missing item entry is added to the list as null.
     */
    public static List<String> getList(String key) {
        List<String> result = new ArrayList<>();
        int count = getIntRaw(key + decode(4, 8, 0x1302), 0);
        for (int i = 0; i < count; i++) {
            result.add(getString9(key + i));
        }
        return result;
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; removing a key that
     * does not exist still commits.
     */
    public static boolean remove(String key) {
        SharedPreferences.Editor prefs = getPrefs().edit();
        prefs.remove(key);
        return prefs.commit();
    }

    public static void putEnabled(boolean a) {
        saveBoolean(decode(555, 572, 0x083E), a);
    }

    /**
     * In account mode it returns the current login account, or an empty string when
     * NimClient.getLoginInfo() is null, followed by a decoded suffix, and stores nothing.
     * Otherwise it returns a stored id and creates one on first use.
     */
    public static String getDeviceId() {
        if (accountMode) {
            String accountId = NimClient.getLoginInfo() != null ? NimClient.getLoginInfo().getAccount() : "";
            return accountId + decode(572, 580, 0x1370);
        }
        String key = decode(580, 589, 0x0B90);
        String deviceId = getString9(key);
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID's text with every occurrence of one decoded character removed. It is
            // stored so that later calls, including those made by getDecryptedValue and
            // putEncryptedString, get the same value.
            deviceId = UUID.randomUUID().toString().replace(decode(589, 590, 0x0725), "");
            putStringRaw(key, deviceId);
        }
        return deviceId;
    }
}
