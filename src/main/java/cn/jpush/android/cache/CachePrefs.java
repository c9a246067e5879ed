/*
 * Keeps app settings in one private SharedPreferences file through static typed getters and
 * setters, most of which read or write one key whose name, like the file name and every log text,
 * is rebuilt at call time by XOR-ing a slice of encodedStrings. Every accessor reaches the file
 * through getPrefs, which caches the handle in the static prefs field on first use. Several
 * getters fall back to a second preferences file when the main file lacks a value, then copy what
 * they find back through the matching setter. Some values go through Sp and Key instead, and two
 * check methods combine the stored int, a stored switch and an Sp flag to decide whether to log
 * and return true.
 */
package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.timeformat.CryptoUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

public class CachePrefs {

    /**
     * Shared by every accessor. It is null until initPrefs or the first getPrefs call, and it is
     * replaced each time initPrefs runs, so the Context passed at that moment decides which file
     * later calls use.
     */
    private static SharedPreferences prefs;

    /**
     * Returns a string of endIndex - startIndex chars, each being encodedStrings[startIndex + i]
     * XOR xorKey narrowed to char. endIndex is exclusive, so decode(0, 15, k) yields 15 chars. An
     * endIndex below startIndex gives a negative array size and throws NegativeArraySizeException.
     */
    private static String decode(int startIndex, int endIndex, int xorKey) {
        char[] result = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            result[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(result);
    }

    /**
     * Holds the packed text for every key, file name and log message in this class. Each caller
     * passes its own start, end and XOR key, so inserting or removing entries shifts every later
     * slice and breaks all callers that point past the change.
     */
    private static final short[] encodedStrings = new short[]{
            6698, 6695, 6759, 6691, 6713, 6716, 6714, 6689, 6759, 6698, 6694, 6695, 6703,
            6688, 6702, 8201, 8223, 8200, 8204, 8211, 8217, 8223, 8229, 8201, 8206, 8213,
            8202, 8223, 8222, 6865, 6900, 6898, 6889, 6850, 6894, 6895, 6887, 6888, 6886,
            5379, 5399, 5376, 5376, 5407, 5376, 5445, 5376, 5387, 5377, 5445, 5393, 5388,
            5384, 5376, 5445, 5394, 5380, 5398, 5445, 5388, 5387, 5382, 5386, 5399, 5399,
            5376, 5382, 5393, 5444, 1798, 1810, 1797, 1797, 1818, 1797, 1856, 1797, 1806,
            1796, 1856, 1812, 1801, 1805, 1797, 1856, 1815, 1793, 1811, 1856, 1799, 1810,
            1797, 1793, 1812, 1797, 1856, 1812, 1800, 1793, 1806, 1856, 1800, 1793, 1804,
            1798, 1856, 1793, 1806, 1856, 1800, 1807, 1813, 1810, 2447, 2458, 2461, 2473,
            2494, 2494, 2465, 2494, 2440, 2494, 2479, 2447, 2482, 2486, 2494, 528, 517,
            514, 566, 545, 545, 574, 545, 513, 554, 544, 528, 557, 553, 545, 404, 406,
            411, 400, 405, 412, 422, 407, 396, 404, 411, 412, 395, 2017, 2043, 2046, 2040,
            2019, 2004, 2040, 2026, 2045, 2030, 2004, 2024, 2046, 2040, 2047, 2020, 2022,
            2004, 2025, 2046, 2018, 2023, 2031, 2030, 2041, 2844, 2841, 2842, 2870, 2842,
            2845, 2824, 2845, 2828, 9165, 9152, 9088, 9156, 9182, 9179, 9181, 9158, 9088,
            9165, 9153, 9152, 9160, 9159, 9161, 9627, 9613, 9626, 9630, 9601, 9611, 9613,
            9655, 9627, 9628, 9607, 9624, 9613, 9612, 1596, 1585, 1649, 1589, 1583, 1578,
            1580, 1591, 1649, 1598, 1585, 1595, 1581, 1584, 1590, 1595, 1649, 1578, 1580,
            1594, 1581, 1649, 1583, 1581, 1584, 1593, 1590, 1587, 1594, 900, 902, 908, 901,
            902, 909, 896, 902, 956, 906, 909, 919, 902, 913, 917, 898, 911, 5371, 5357, 5372,
            5372, 5345, 5350, 5359, 5335, 5368, 5373, 5371, 5344, 5335, 5372, 5345, 5349,
            5357, 5594, 5595, 5568, 5597, 5586, 5597, 5591, 5589, 5568, 5597, 5595, 5594,
            5611, 5585, 5594, 5589, 5590, 5592, 5585, 5584, 549, 512, 518, 541, 566, 538,
            539, 531, 540, 530, 8694, 8650, 8647, 8578, 8657, 8647, 8656, 8660, 8651, 8641,
            8647, 8578, 8651, 8657, 8578, 8657, 8662, 8653, 8658, 8658, 8647, 8646, 8590,
            8578, 8651, 8662, 8578, 8661, 8651, 8654, 8654, 8578, 8645, 8651, 8660, 8647,
            8578, 8663, 8658, 8578, 8643, 8654, 8654, 8578, 8662, 8650, 8647, 8578, 8643,
            8641, 8662, 8651, 8653, 8652, 8657, 8578, 8663, 8652, 8662, 8651, 8654, 8578,
            8667, 8653, 8663, 8578, 8641, 8643, 8654, 8654, 8578, 8656, 8647, 8657, 8663,
            8655, 8647, 8690, 8663, 8657, 8650, 8578, 8655, 8647, 8662, 8650, 8653, 8646,
            8578, 8662, 8653, 8578, 8656, 8647, 8657, 8663, 8655, 8647, 8578, 8662, 8650,
            8647, 8578, 8657, 8647, 8656, 8660, 8651, 8641, 8647, 8588, 4687, 4723, 4734,
            4667, 4712, 4734, 4713, 4717, 4722, 4728, 4734, 4667, 4722, 4712, 4667, 4712,
            4719, 4724, 4715, 4715, 4734, 4735, 4663, 4667, 4722, 4719, 4667, 4716, 4722,
            4727, 4727, 4667, 4732, 4722, 4717, 4734, 4667, 4718, 4715, 4667, 4730, 4727,
            4727, 4667, 4719, 4723, 4734, 4667, 4730, 4728, 4719, 4722, 4724, 4725, 4712,
            4667, 4718, 4725, 4719, 4722, 4727, 4667, 4706, 4724, 4718, 4667, 4728, 4730,
            4727, 4727, 4667, 4689, 4683, 4718, 4712, 4723, 4686, 4683, 4680, 4694, 4730,
            4725, 4730, 4732, 4734, 4713, 4661, 4719, 4713, 4718, 4725, 4692, 4725, 4667,
            4726, 4734, 4719, 4723, 4724, 4735, 4667, 4719, 4724, 4667, 4713, 4734, 4712,
            4718, 4726, 4734, 4667, 4719, 4723, 4734, 4667, 4712, 4734, 4713, 4717, 4722,
            4728, 4734, 4661, 9354, 9398, 9403, 9470, 9389, 9403, 9388, 9384, 9399, 9405,
            9403, 9470, 9399, 9389, 9470, 9389, 9386, 9393, 9390, 9390, 9403, 9402, 9458,
            9470, 9399, 9386, 9470, 9385, 9399, 9394, 9394, 9470, 9401, 9399, 9384, 9403,
            9470, 9387, 9390, 9470, 9407, 9394, 9394, 9470, 9386, 9398, 9403, 9470, 9407,
            9405, 9386, 9399, 9393, 9392, 9389, 9470, 9387, 9392, 9386, 9399, 9394, 9470,
            9383, 9393, 9387, 9470, 9405, 9407, 9394, 9394, 9470, 9364, 9358, 9387, 9389,
            9398, 9355, 9358, 9357, 9363, 9407, 9392, 9407, 9401, 9403, 9388, 9456, 9388,
            9403, 9401, 9399, 9389, 9386, 9403, 9388, 9354, 9393, 9397, 9403, 9392, 9470,
            9395, 9403, 9386, 9398, 9393, 9402, 9470, 9386, 9393, 9470, 9388, 9403, 9389,
            9387, 9395, 9403, 9470, 9386, 9398, 9403, 9470, 9389, 9403, 9388, 9384, 9399,
            9405, 9403, 9456, 1271, 1269, 1279, 1270, 1269, 1278, 1267, 1269, 1231, 1273,
            1278, 1252, 1269, 1250, 1254, 1265, 1276, 5212, 5201, 5137, 5205, 5199, 5194,
            5196, 5207, 5137, 5214, 5201, 5211, 5197, 5200, 5206, 5211, 5137, 5194, 5196,
            5210, 5197, 5137, 5199, 5197, 5200, 5209, 5206, 5203, 5210, 9892, 9893, 9918,
            9891, 9900, 9891, 9897, 9899, 9918, 9891, 9893, 9892, 9877, 9892, 9919, 9895,
            5148, 5130, 5147, 5147, 5126, 5121, 5128, 5168, 5148, 5126, 5123, 5130, 5121,
            5132, 5130, 5168, 5151, 5146, 5148, 5127, 5168, 5147, 5126, 5122, 5130, 8388,
            8390, 8396, 8389, 8390, 8397, 8384, 8390, 8444, 8403, 8406, 8399, 8399, 8444,
            8390, 8397, 8386, 8385, 8399, 8390, 2538, 2543, 2540, 2496, 2540, 2539, 2558,
            2539, 2554, 1755, 1729, 1732, 1730, 1753, 1774, 1730, 1744, 1735, 1748, 1774,
            1746, 1732, 1730, 1733, 1758, 1756, 1774, 1747, 1732, 1752, 1757, 1749, 1748,
            1731, 5669, 5672, 5736, 5676, 5686, 5683, 5685, 5678, 5736, 5671, 5672, 5666,
            5684, 5673, 5679, 5666, 5736, 5683, 5685, 5667, 5684, 5736, 5686, 5684, 5673,
            5664, 5679, 5674, 5667, 1533, 1535, 1525, 1532, 1535, 1524, 1529, 1535, 1477,
            1527, 1531, 1506, 1477, 1524, 1519, 1527, 1311, 1328, 1283, 1294, 1308, 1307,
            1328, 1307, 1286, 1282, 1290, 7024, 7029, 7027, 7016, 7007, 7015, 7013, 7023,
            7014, 7013, 7022, 7011, 7013, 7007, 7013, 7022, 7009, 7010, 7020, 7013, 2967,
            2994, 2996, 2991, 2948, 2984, 2985, 2977, 2990, 2976, 641, 701, 688, 757, 678,
            688, 679, 675, 700, 694, 688, 757, 700, 678, 757, 678, 673, 698, 677, 677, 688,
            689, 761, 757, 700, 673, 757, 674, 700, 697, 697, 757, 690, 700, 675, 688, 757,
            672, 677, 757, 692, 697, 697, 757, 673, 701, 688, 757, 692, 694, 673, 700, 698,
            699, 678, 757, 672, 699, 673, 700, 697, 757, 684, 698, 672, 757, 694, 692, 697,
            697, 757, 679, 688, 678, 672, 696, 688, 645, 672, 678, 701, 757, 696, 688, 673,
            701, 698, 689, 757, 673, 698, 757, 679, 688, 678, 672, 696, 688, 757, 673, 701,
            688, 757, 678, 688, 679, 675, 700, 694, 688, 763, 5206, 5226, 5223, 5154, 5233,
            5223, 5232, 5236, 5227, 5217, 5223, 5154, 5227, 5233, 5154, 5233, 5238, 5229,
            5234, 5234, 5223, 5222, 5166, 5154, 5227, 5238, 5154, 5237, 5227, 5230, 5230,
            5154, 5221, 5227, 5236, 5223, 5154, 5239, 5234, 5154, 5219, 5230, 5230, 5154,
            5238, 5226, 5223, 5154, 5219, 5217, 5238, 5227, 5229, 5228, 5233, 5154, 5239,
            5228, 5238, 5227, 5230, 5154, 5243, 5229, 5239, 5154, 5217, 5219, 5230, 5230,
            5154, 5192, 5202, 5239, 5233, 5226, 5207, 5202, 5201, 5199, 5219, 5228, 5219,
            5221, 5223, 5232, 5164, 5238, 5232, 5239, 5228, 5197, 5228, 5154, 5231, 5223,
            5238, 5226, 5229, 5222, 5154, 5238, 5229, 5154, 5232, 5223, 5233, 5239, 5231,
            5223, 5154, 5238, 5226, 5223, 5154, 5233, 5223, 5232, 5236, 5227, 5217, 5223,
            5164, 3000, 2948, 2953, 3020, 2975, 2953, 2974, 2970, 2949, 2959, 2953, 3020,
            2949, 2975, 3020, 2975, 2968, 2947, 2972, 2972, 2953, 2952, 3008, 3020, 2949,
            2968, 3020, 2971, 2949, 2944, 2944, 3020, 2955, 2949, 2970, 2953, 3020, 2969,
            2972, 3020, 2957, 2944, 2944, 3020, 2968, 2948, 2953, 3020, 2957, 2959, 2968,
            2949, 2947, 2946, 2975, 3020, 2969, 2946, 2968, 2949, 2944, 3020, 2965, 2947,
            2969, 3020, 2959, 2957, 2944, 2944, 3020, 2982, 3004, 2969, 2975, 2948, 3001,
            3004, 3007, 2977, 2957, 2946, 2957, 2955, 2953, 2974, 3010, 2974, 2953, 2955,
            2949, 2975, 2968, 2953, 2974, 3000, 2947, 2951, 2953, 2946, 3020, 2945, 2953,
            2968, 2948, 2947, 2952, 3020, 2968, 2947, 3020, 2974, 2953, 2975, 2969, 2945,
            2953, 3020, 2968, 2948, 2953, 3020, 2975, 2953, 2974, 2970, 2949, 2959, 2953,
            3010, 3033, 3035, 3025, 3032, 3035, 3024, 3037, 3035, 3041, 3027, 3039, 3014,
            3041, 3024, 3019, 3027, 9959, 9962, 9898, 9966, 9972, 9969, 9975, 9964, 9898,
            9957, 9962, 9952, 9974, 9963, 9965, 9952, 9898, 9969, 9975, 9953, 9974, 9898,
            9972, 9974, 9963, 9954, 9965, 9960, 9953, 8731, 8729, 8724, 8735, 8730, 8723,
            8745, 8728, 8707, 8731, 8724, 8723, 8708, 3920, 3922, 3928, 3921, 3922, 3929,
            3924, 3922, 3944, 3911, 3906, 3931, 3931, 3944, 3931, 3934, 3930, 3934, 3907,
            4830, 4827, 4829, 4806, 4849, 4802, 4807, 4800, 4805, 4849, 4811, 4800, 4815,
            4812, 4802, 4811, 1338, 1336, 1330, 1339, 1336, 1331, 1342, 1336, 1282, 1329,
            1340, 1326, 1321, 1282, 1325, 1320, 1329, 1329, 1282, 1326, 1321, 1340, 1321,
            1336, 3761, 3764, 3762, 3753, 3742, 3759, 3758, 3765, 3752, 3751, 3752, 3746,
            3744, 3765, 3752, 3758, 3759, 3742, 3746, 3744, 3757, 3757, 3747, 3744, 3746,
            3754, 3742, 3748, 3759, 3744, 3747, 3757, 3748, 4211, 4210, 4201, 4212, 4219,
            4212, 4222, 4220, 4201, 4212, 4210, 4211, 4162, 4216, 4211, 4220, 4223, 4209,
            4216, 4217, 5020, 5002, 5019, 5019, 4998, 4993, 5000, 5040, 5023, 5018, 5020,
            4999, 5040, 5019, 4998, 4994, 5002, 5845, 5840, 5846, 5837, 5882, 5846, 5832,
            5828, 5847, 5841, 5882, 5824, 5835, 5828, 5831, 5833, 5824, 7609, 7599, 7614,
            7614, 7587, 7588, 7597, 7573, 7609, 7587, 7590, 7599, 7588, 7593, 7599, 7573,
            7610, 7615, 7609, 7586, 7573, 7614, 7587, 7591, 7599, 6010, 6011, 5984, 6013,
            6002, 6013, 6007, 6005, 5984, 6013, 6011, 6010, 5963, 6010, 5985, 6009, 1064,
            1085, 1082, 1038, 1049, 1049, 1030, 1049, 1081, 1042, 1048, 1064, 1045, 1041,
            1049, 1292, 1305, 1310, 1322, 1341, 1341, 1314, 1341, 1291, 1341, 1324, 1292,
            1329, 1333, 1341, 3758, 3723, 3725, 3734, 3773, 3729, 3728, 3736, 3735, 3737,
            2592, 2599, 2602, 2598, 2619, 2619, 2604, 2602, 2621, 2665, 2621, 2592, 2596,
            2604, 2618, 2621, 2600, 2596, 2617, 7167, 7165, 7159, 7166, 7165, 7158, 7163,
            7165, 7111, 7144, 7149, 7156, 7156, 7111, 7165, 7158, 7161, 7162, 7156, 7165,
            3858, 3856, 3866, 3859, 3856, 3867, 3862, 3856, 3882, 3845, 3840, 3865, 3865,
            3882, 3865, 3868, 3864, 3868, 3841, 1156, 1158, 1164, 1157, 1158, 1165, 1152,
            1158, 1212, 1167, 1154, 1168, 1175, 1212, 1171, 1174, 1167, 1167, 1212, 1168,
            1175, 1154, 1175, 1158, 8091, 8094, 8088, 8067, 8116, 8076, 8078, 8068, 8077,
            8078, 8069, 8072, 8078, 8116, 8078, 8069, 8074, 8073, 8071, 8078, 9568, 9573,
            9571, 9592, 9551, 9596, 9593, 9598, 9595, 9551, 9589, 9598, 9585, 9586, 9596,
            9589, 3149, 3144, 3150, 3157, 3170, 3155, 3154, 3145, 3156, 3163, 3156, 3166,
            3164, 3145, 3156, 3154, 3155, 3170, 3166, 3164, 3153, 3153, 3167, 3164, 3166,
            3158, 3170, 3160, 3155, 3164, 3167, 3153, 3160, 3354, 3359, 3353, 3330, 3381,
            3353, 3335, 3339, 3352, 3358, 3381, 3343, 3332, 3339, 3336, 3334, 3343, 9179,
            9204, 9159, 9162, 9176, 9183, 9204, 9183, 9154, 9158, 9166
    };

    public static void initPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app's uid. Calling this again overwrites the cached
        // handle rather than keeping the first one.
        prefs = context.getSharedPreferences(
                decode(0, 15, 6729),
                Context.MODE_PRIVATE
        );
    }

    /**
     * Lazy initialisation: only the first call's context matters until initPrefs is called
     * explicitly.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            initPrefs(context);
        }
        return prefs;
    }

    public static void saveInt(Context context, int value) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a later
        // read in the same process sees the value even before the write is flushed.
        getPrefs(context).edit().putInt(decode(15, 29, 8314), value).apply();
    }

    /**
     * Unlike most methods here, this value is read through Sp and Key rather than the cached prefs
     * handle.
     */
    public static int getRegisterType(Context context) {
        return Sp.get(context, Key.registerType());
    }

    public static void saveRegisterType(Context context, int value) {
        Sp.set(context, Key.registerType().set(value));
    }

    /**
     * Stores the current wall-clock time and the timeout converted to milliseconds under two keys
     * in one editor, so both land in the same apply(). For example, 3600 is clamped to 1800 and
     * stored as 1,800,000, while 0 is stored as 0.
     */
    public static void saveTimeout(Context context, long timeoutSeconds) {
        String tag = decode(29, 39, 6785);
        // A negative timeout is logged and nothing is written, so any previously stored pair stays
        // as it was.
        if (timeoutSeconds < 0) {
            Logger.w(tag, decode(39, 69, 5477));
            return;
        }

        // Values above 1800 are capped before the multiply. This also keeps timeoutSeconds * 1000
        // far from long overflow.
        if (timeoutSeconds > 1800) {
            Logger.i(tag, decode(69, 113, 1888));
            timeoutSeconds = 1800;
        }

        SharedPreferences.Editor editor = getPrefs(context).edit();
        // The start time is taken after validation, so a rejected call records nothing.
        long currentTime = System.currentTimeMillis();
        editor.putLong(decode(113, 128, 2523), currentTime)
                .putLong(decode(128, 143, 580), timeoutSeconds * 1000)
                .apply();
    }

    /**
     * Null or empty input skips CryptoUtil and is stored unchanged. Any other string is encrypted
     * with CommonUtils.defaultValue as the key argument before it is written.
     */
    public static void saveEncryptedValue(Context context, String encryptedValue) {
        if (!TextUtils.isEmpty(encryptedValue)) {
            encryptedValue = CryptoUtil.encrypt(encryptedValue, CommonUtils.defaultValue);
        }
        getPrefs(context).edit().putString(decode(143, 156, 505), encryptedValue).apply();
    }

    /**
     * Returns true only when both stored longs exist (are not -1) and the time elapsed since the
     * stored start is negative or larger than the stored timeout. In that case it resets both keys
     * to -1 and logs a warning, so the next call returns false until new values are saved. If
     * either value is missing, it returns false.
     */
    public static boolean isExpired(Context context) {
        long timeout = getPrefs(context).getLong(decode(1512, 1527, 1148), -1);
        // A stored timeout above 1800 is replaced by 0, so any positive elapsed time then counts
        // as expired.
        if (timeout > 1800) {
            timeout = 0;
        }
        long validity = getPrefs(context).getLong(decode(1527, 1542, 1368), -1);

        if (timeout != -1 && validity != -1) {
            long currentTime = System.currentTimeMillis();
            // A negative difference means the clock now reads earlier than the stored start, and
            // this is treated as expired too. Example: start 1,000,000 with timeout 1500 gives
            // false at 1,001,000 (elapsed 1000) and true at 1,002,000 (elapsed 2000) or at 999,000
            // (elapsed -1000).
            if (currentTime - validity < 0 || currentTime - validity > timeout) {
                // Writing -1 restores the "missing" sentinel that the check above tests for.
                getPrefs(context).edit()
                        .putLong(decode(1527, 1542, 1368), -1)
                        .putLong(decode(1512, 1527, 1148), -1)
                        .apply();
                Logger.w(decode(1542, 1552, 3838), decode(1552, 1571, 2633));
                return true;
            }
        }
        return false;
    }

    public static void saveStringByKey(Context context, String key, String value) {
        // The stored key is a decoded prefix followed by the caller's key. A null key becomes the
        // text "null" through Java string concatenation.
        getPrefs(context).edit().putString(decode(156, 181, 1931) + key, value).apply();
    }

    public static void saveBoolean(Context context, boolean isFirstOpen) {
        // The parameter name does not restrict the value: any boolean is written as given.
        getPrefs(context).edit().putBoolean(decode(181, 190, 2921), isFirstOpen).apply();
    }

    /**
     * Reads an int from the handle returned by Sp.reload, or from the cached prefs if that returns
     * null. If the stored int is negative or absent (default -1), it reads the same key from a
     * second file, defaulting to 0, and writes the result through saveInt. The returned value is
     * therefore never negative, unless the first lookup held a non-negative value.
     */
    public static int getIntWithMigration(Context context) {
        SharedPreferences oldPrefs = Sp.reload(context, decode(190, 205, 9134));
        if (oldPrefs == null) {
            oldPrefs = getPrefs(context);
        }
        String key = decode(205, 219, 9704);
        int value = oldPrefs.getInt(key, -1);
        // Any negative value triggers the fallback, not just the -1 default, so a stored -5 is
        // also replaced.
        if (value < 0) {
            SharedPreferences prefs = context.getSharedPreferences(decode(219, 248, 1631),
                    Context.MODE_PRIVATE);
            value = prefs.getInt(key, 0);
            // The fallback result is written back even when it is only the 0 default, so each call
            // that reaches this branch performs a write.
            saveInt(context, value);
        }
        return value;
    }

    public static boolean isFlagEnabled(Context context) {
        // Defaults to false when the key was never written.
        return getPrefs(context).getBoolean(decode(1571, 1591, 7064), false);
    }


    public static void saveLong(Context context, long value) {
        getPrefs(context).edit().putLong(decode(248, 265, 995), value).apply();
    }

    public static void saveString(Context context, String value) {
        getPrefs(context).edit().putString(decode(265, 282, 5256), value).apply();
    }

    public static String getJAppKey(Context context, String uploaderKey) {
        // Each uploaderKey gets its own entry through Key.JAppKey, so different keys do not
        // overwrite one another.
        return Sp.get(context, Key.JAppKey(uploaderKey));
    }

    public static void saveJAppKey(Context context, String uploaderKey, String jAppKey) {
        Sp.set(context, Key.JAppKey(uploaderKey).set(jAppKey));
    }

    public static long getLongValue(Context context) {
        // Returns 0 when unset. This reads its own key rather than the one written by
        // saveLongValue.
        return getPrefs(context).getLong(decode(1720, 1731, 9131), 0L);
    }

    public static void saveFlag(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(282, 302, 5556), value).apply();
    }

    /**
     * Runs three checks in order and returns true at the first that matches, after logging it with
     * Logger.ww. The sourceType that equals 0, 1 or 2 skips the first, second or third check
     * respectively. Any other value runs all three. Example: with sourceType 1 and the switch off,
     * the second check is skipped, so the result depends on the stored int and the Sp flag.
     */
    public static boolean warnIfNotRegistered(Context context, int sourceType) {
        String logTag = decode(302, 312, 629);
        // The check uses getIntWithMigration, so it can read the second file and write back to the
        // main file as a side effect.
        if (sourceType != 0 && getIntWithMigration(context) >= 1) {
            Logger.ww(logTag, decode(312, 423, 8610));
            return true;
        }

        // isSwitchOn defaults to true, so an unset switch never triggers this branch.
        if (sourceType != 1 && !isSwitchOn(context)) {
            Logger.ww(logTag, decode(423, 546, 4635));
            return true;
        }

        // The third check passes only when Sp reports the UPSRegister flag as true.
        if (sourceType != 2 && !Sp.get(context, Key.UPSRegister())) {
            Logger.ww(logTag, decode(546, 676, 9438));
            return true;
        }

        return false;
    }

    /**
     * Uses -1 as the "absent" sentinel in both files, so a genuinely stored -1 cannot be told
     * apart from a missing value and yields defaultValue.
     */
    public static long getLongWithMigration(Context context, long defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        String key = decode(676, 693, 1168);
        long value = prefs.getLong(key, -1);
        if (value == -1) {
            // Reads the same key name from a second file only when the main file has nothing.
            SharedPreferences oldPrefs = context.getSharedPreferences(decode(693, 722, 5183),
                    Context.MODE_PRIVATE);
            value = oldPrefs.getLong(key, -1);
            // A value found in the second file is copied to the main file through saveLong, so
            // later calls do not need the fallback.
            if (value != -1) {
                saveLong(context, value);
            }
        }
        return value != -1 ? value : defaultValue;
    }

    public static void saveCount(Context context, int value) {
        getPrefs(context).edit().putInt(decode(722, 738, 9930), value).apply();
    }

    public static void saveText(Context context, String value) {
        getPrefs(context).edit().putString(decode(738, 763, 5231), value).apply();
    }

    public static String getMAppKey(Context context, String defaultValue) {
        // The defaultValue argument only selects the Key entry; whatever Sp.get returns is passed
        // through unchanged.
        return Sp.get(context, Key.MAppKey(defaultValue));
    }

    public static void saveMAppKey(Context context, String defaultValue, String value) {
        Sp.set(context, Key.MAppKey(defaultValue).set(value));
    }

    public static void saveSwitch(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(763, 783, 8355), value).apply();
    }

    public static boolean isSwitchOn(Context context) {
        // Defaults to true, so the switch counts as on until saveSwitch or another writer stores
        // false.
        return getPrefs(context).getBoolean(decode(783, 792, 2463), true);
    }

    public static String getMAppId(Context context, String appId) {
        // The appId selects the entry, and a separate entry exists for each distinct appId.
        return Sp.get(context, Key.MAppId(appId));
    }

    public static void saveMAppId(Context context, String appId, String value) {
        Sp.set(context, Key.MAppId(appId).set(value));
    }


    /**
     * Looks up a prefixed key in the main file. If the value is null or empty, it reads the same
     * prefixed key from a second file, defaulting to "", and hands it to saveStringByKey. It
     * returns "" when neither file has a value.
     */
    public static String getStringWithMigration(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        String prefKey = decode(792, 817, 1713);
        String value = prefs.getString(prefKey + key, "");

        if (TextUtils.isEmpty(value)) {
            SharedPreferences oldPrefs = context.getSharedPreferences(decode(817, 846, 5702),
                    Context.MODE_PRIVATE);
            value = oldPrefs.getString(prefKey + key, "");
            // The fallback result is written back even when it is empty, so a key absent from both
            // files causes a write on every call.
            saveStringByKey(context, key, value);
        }
        return value;
    }

    public static void saveNumber(Context context, int notificationNum) {
        // Unlike most setters here, this one is also reached from getPendingInt when it copies a
        // value from the second file.
        getPrefs(context).edit().putInt(decode(846, 862, 1434), notificationNum).apply();
    }

    public static void saveLongValue(Context context, long rightValue) {
        getPrefs(context).edit().putLong(decode(862, 873, 1391), rightValue).apply();
    }

    public static String getMAppSecret(Context context, String secret) {
        return Sp.get(context, Key.MAppSecret(secret));
    }

    public static void saveEnabled(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(873, 893, 6912), value).apply();
    }

    /**
     * Runs the same three checks as warnIfNotRegistered, always all of them and in the same order,
     * but logs with Logger.dd. The first match returns true, and if none match it returns false.
     */
    public static boolean warnIfUnregistered(Context context) {
        int savedType = getIntWithMigration(context);
        String logTag = decode(893, 903, 3015);

        // Calls getIntWithMigration once up front, so its fallback and write-back happen even when
        // a later check is the one that matches.
        if (savedType >= 1) {
            Logger.dd(logTag, decode(903, 1014, 725));
            return true;
        }

        if (!isSwitchOn(context)) {
            Logger.dd(logTag, decode(1014, 1137, 5122));
            return true;
        }

        if (!Sp.get(context, Key.UPSRegister())) {
            Logger.dd(logTag, decode(1137, 1267, 3052));
            return true;
        }

        return false;
    }

    public static String getStoredValue(Context context) {
        return getPrefs(context).getString(decode(1471, 1496, 7626), "");
    }

    /**
     * Follows the same -1 sentinel pattern as getLongWithMigration, but for an int. A value found
     * only in the second file is copied through saveNumber, and defaultValue is returned when
     * neither file holds one.
     */
    public static int getPendingInt(Context context, int defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        String key = decode(1267, 1283, 3006);
        int value = prefs.getInt(key, -1);
        if (value == -1) {
            SharedPreferences oldPrefs = context.getSharedPreferences(decode(1283, 1312, 9860),
                    Context.MODE_PRIVATE);
            value = oldPrefs.getInt(key, -1);
            if (value != -1) {
                saveNumber(context, value);
            }
        }
        return value != -1 ? value : defaultValue;
    }

    /**
     * Returns null when the key is unset, and an empty string as stored. Only non-empty text goes
     * through CryptoUtil.decrypt with the same CommonUtils.defaultValue argument that
     * saveEncryptedValue passes to encrypt.
     */
    public static String getDecryptedValue(Context context) {
        String storedValue = getPrefs(context).getString(decode(1312, 1325, 8822), null);
        // The empty check keeps null and "" away from decrypt.
        if (!TextUtils.isEmpty(storedValue)) {
            storedValue = CryptoUtil.decrypt(storedValue, CommonUtils.defaultValue);
        }

        return storedValue;
    }

    public static void saveValue(Context context, String value) {
        getPrefs(context).edit().putString(decode(1325, 1344, 3895), value).apply();
    }

    public static void saveMAppSecret(Context context, String appId, String secret) {
        Sp.set(context, Key.MAppSecret(appId).set(secret));
    }

    public static void saveStatus(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(1344, 1360, 4782), value).apply();
    }

    public static void saveName(Context context, String value) {
        getPrefs(context).edit().putString(decode(1360, 1384, 1373), value).apply();
    }

    public static void saveActive(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(1384, 1417, 3777), value).apply();
    }

    public static boolean isFeatureOn(Context context) {
        // Defaults to true when unset, like isSwitchOn, isDefaultOn, isNotifyOn and
        // isEnabledSetting.
        return getPrefs(context).getBoolean(decode(1417, 1437, 4125), true);
    }

    public static String getStoredString(Context context) {
        return getPrefs(context).getString(decode(1437, 1454, 5103), "");
    }

    public static void saveOption(Context context, boolean value) {
        getPrefs(context).edit().putBoolean(decode(1454, 1471, 5797), value).apply();
    }

    public static int getNotificationNum(Context context) {
        // Falls back to JPushInterface.DEFAULT_NOTIFICATION_NUM when no count has been stored.
        return getPrefs(context).getInt(decode(1496, 1512, 5908), JPushInterface.DEFAULT_NOTIFICATION_NUM);
    }

    public static boolean isDisabledSetting(Context context) {
        // Unlike the neighbouring boolean getters, this defaults to false.
        return getPrefs(context).getBoolean(decode(1670, 1703, 3133), false);
    }

    public static boolean isDefaultOn(Context context) {
        // Defaults to true, so only an explicit false turns this off.
        return getPrefs(context).getBoolean(decode(1703, 1720, 3434), true);
    }

    public static String getLastValue(Context context) {
        // Returns "" rather than null when nothing is stored, so callers can pass the result
        // straight to TextUtils.isEmpty checks.
        return getPrefs(context).getString(decode(1591, 1610, 3957), "");
    }

    public static String getLastString(Context context) {
        return getPrefs(context).getString(decode(1610, 1634, 1251), "");
    }

    public static boolean isNotifyOn(Context context) {
        // Defaults to true when the key was never written.
        return getPrefs(context).getBoolean(decode(1634, 1654, 8171), true);
    }

    public static boolean isEnabledSetting(Context context) {
        // Defaults to true, so an app that never saves this setting sees it as enabled.
        return getPrefs(context).getBoolean(decode(1654, 1670, 9488), true);
    }
}
