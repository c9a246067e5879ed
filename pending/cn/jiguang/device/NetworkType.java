/*
 * Reads the device's mobile network type, network class, operator code and operator name from
 * TelephonyManager, each behind a ControlManager feature gate and, for operator data, a permission
 * check. Each reader asks CallRateLimiter with its own key. When a call is limited, the reader
 * returns the last value held in a static cache instead of querying the system. getNetworkClass
 * builds on getNetworkType2 and maps the type through a static TelephonyManager method found by
 * reflection. Every string constant comes from decode, which XORs slices of one shared short
 * table, and clearCache resets the operator caches.
 */
package cn.jiguang.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;

public class NetworkType {
    /**
     * Last operator code read. It is returned while rate limited and kept unchanged when a read
     * throws. It starts empty and clearCache resets it.
     */
    private static String cachedOperator = "";
    private static String cachedOperatorName = "";
    /**
     * Last network type read. It stays 0 until the first successful read, and clearCache does not
     * reset it.
     */
    private static int cachedNetworkType;
    /**
     * Shared table of XOR-encoded characters. Each call site picks a slice by start and end index
     * and supplies its own key.
     */
    private static short[] encodedStrings = {5657, 5659, 5642, 5687, 5648, 5642, 5680, 5659, 5642, 5641, 5649, 5644, 5653, 5674, 5639, 5646, 5659, 4794, 4770, 4773, 4772, 4783, 1859, 1906, 1915, 1906, 1912, 1913, 1902, 1882, 1910, 1913, 1910, 1904, 1906, 1893, 1858, 1891, 1918, 1915, 1892, 5403, 5401, 5384, 5426, 5401, 5384, 5387, 5395, 5390, 5399, 5416, 5381, 5388, 5401, 5468, 5397, 5394, 5384, 5468, 5406, 5381, 5468, 5405, 5388, 5397, 4157, 4159, 4142, 4115, 4148, 4142, 4116, 4159, 4142, 4141, 4149, 4136, 4145, 4110, 4131, 4138, 4159, 4218, 4156, 4155, 4147, 4150, 4159, 4158, 4192, 4218, 3256, 3258, 3243, 3213, 3262, 3259, 3254, 3248, 3211, 3238, 3247, 3258, 3327, 3314, 3327, 3249, 3258, 3243, 3240, 3248, 3245, 3252, 3211, 3238, 3247, 3258, 3301, 2060, 2109, 2100, 2109, 2103, 2102, 2081, 2069, 2105, 2102, 2105, 2111, 2109, 2090, 2061, 2092, 2097, 2100, 2091, 1902, 1910, 1895, 3032, 3020, 3026, 33, 38, 47, 35, 5104, 5106, 5091, 5061, 5110, 5107, 5118, 5112, 5059, 5102, 5095, 5106, 5047, 5050, 5047, 5093, 5110, 5107, 5118, 5112, 5059, 5102, 5095, 5106, 5037, 8088, 8105, 8096, 8105, 8099, 8098, 8117, 8065, 8109, 8098, 8109, 8107, 8105, 8126, 8089, 8120, 8101, 8096, 8127, 5207, 5208, 5202, 5188, 5209, 5215, 5202, 5144, 5190, 5203, 5188, 5211, 5215, 5189, 5189, 5215, 5209, 5208, 5144, 5239, 5237, 5237, 5235, 5221, 5221, 5225, 5240, 5235, 5218, 5217, 5241, 5220, 5245, 5225, 5221, 5218, 5239, 5218, 5235, 2748, 2750, 2735, 2709, 2750, 2735, 2732, 2740, 2729, 2736, 2708, 2731, 2750, 2729, 2746, 2735, 2740, 2729, 2666, 2674, 2677, 2676, 2687, 3453, 3455, 3438, 3412, 3455, 3438, 3437, 3445, 3432, 3441, 3413, 3434, 3455, 3432, 3451, 3438, 3445, 3432, 3386, 3448, 3427, 3386, 3451, 3434, 3443, 1408, 1410, 1427, 1449, 1410, 1427, 1424, 1416, 1429, 1420, 1448, 1431, 1410, 1429, 1414, 1427, 1416, 1429, 1479, 1409, 1414, 1422, 1419, 1410, 1411, 1483, 1479, 6778, 6753, 6756, 6753, 6752, 6776, 6753, 864, 849, 856, 849, 859, 858, 845, 889, 853, 858, 853, 851, 849, 838, 865, 832, 861, 856, 839, 9073, 9078, 9063, 9074, 9008, 8994, 9007, 8994, 9068, 9063, 9078, 9077, 9069, 9072, 9065, 9046, 9083, 9074, 9063, 9016, 4258, 4256, 4273, 4235, 4256, 4273, 4274, 4266, 4279, 4270, 4230, 4265, 4260, 4278, 4278, 8187, 8110, 3143, 3091, 9122, 9201, 36, 35, 50, 39, 101, 119, 122, 119, 35, 46, 39, 50, 109, 4704, 4689, 4696, 4689, 4699, 4698, 4685, 4729, 4693, 4698, 4693, 4691, 4689, 4678, 4705, 4672, 4701, 4696, 4679, 5896, 5895, 5901, 5915, 5894, 5888, 5901, 5959, 5913, 5900, 5915, 5892, 5888, 5914, 5914, 5888, 5894, 5895, 5959, 5928, 5930, 5930, 5932, 5946, 5946, 5942, 5927, 5932, 5949, 5950, 5926, 5947, 5922, 5942, 5946, 5949, 5928, 5949, 5932, 5298, 5296, 5281, 5275, 5296, 5281, 5282, 5306, 5287, 5310, 5274, 5285, 5296, 5287, 5300, 5281, 5306, 5287, 5275, 5300, 5304, 5296, 126, 102, 97, 96, 107, 2761, 2763, 2778, 2784, 2763, 2778, 2777, 2753, 2780, 2757, 2785, 2782, 2763, 2780, 2767, 2778, 2753, 2780, 2784, 2767, 2755, 2763, 2702, 2764, 2775, 2702, 2767, 2782, 2759, 5986, 5984, 6001, 5963, 5984, 6001, 6002, 5994, 6007, 5998, 5962, 6005, 5984, 6007, 5988, 6001, 5994, 6007, 5963, 5988, 5992, 5984, 5925, 5987, 5988, 5996, 5993, 5984, 5985, 5929, 5925};

    // XOR-decodes the slice [offset, length) of the string table
    private static String decode(int offset, int length, int key) {
        // The second argument works as an exclusive end index, not a length. decode(17, 22, k)
        // yields 22 - 17 = 5 characters, with each table entry XORed with k and narrowed to char.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int getNetworkType2(Context context) {
        try {
            // When feature id 1504 is disabled, the method reports 0 without touching the system
            // service.
            if (!ControlManager.getInstance().isEnabledWithLog(1504)) {
                return 0;
            }
            // While rate limited, the cached type from the last successful read is returned, so
            // callers may get stale data, or 0 before any read has happened.
            if (CallRateLimiter.isRateLimited(decode(0, 17, 5758))) {
                return cachedNetworkType;
            }
            cachedNetworkType = ((TelephonyManager) context.getSystemService(decode(17, 22, 4810))).getNetworkType();
            Logger2.debug(decode(22, 41, 1815), decode(41, 66, 5500));
        } catch (Throwable th) {
            String str = th.getMessage();
            new StringBuilder().append(decode(66, 92, 4186)).append(str);
            return 0;
        }
        return cachedNetworkType;
    }

    public static String describeNetworkType(int networkType) {
        String str = decode(92, 119, 3295) + networkType;
        String str2 = decode(119, 138, 2136);
        Logger2.verbose(str2, str);
        // Types 4, 5, 6, 7, 12 and 14 share one label, and 13 has its own. Every other value,
        // including 0 and negatives, falls to the third label. For example, 13 picks the slice
        // from 138 to 141.
        String networkTypeDesc = networkType == 4 || networkType == 7 || networkType == 5 || networkType == 6
                || networkType == 12 || networkType == 14 ? decode(144, 148, 66) : networkType == 13 ? decode(138, 141, 1794) : decode(141, 144, 3007);
        Logger2.verbose(str2, decode(148, 173, 5015) + networkTypeDesc);
        return networkTypeDesc;
    }

    public static String getNetworkOperator2(Context context, boolean force) {
        String str = decode(173, 192, 8140);
        // force skips only the feature gate for id 1506. The permission check and the rate limit
        // still apply.
        if (!force && !ControlManager.getInstance().isEnabledWithLog(1506)) {
            return "";
        }
        if (!PermissionChecker.isPermissionGranted(context, decode(192, 231, 5174))) {
            return "";
        }
        if (CallRateLimiter.isRateLimited(decode(231, 249, 2779))) {
            return cachedOperator;
        }
        try {
            cachedOperator = ((TelephonyManager) context.getSystemService(decode(249, 254, 2586))).getNetworkOperator();
            Logger2.debug(str, decode(254, 279, 3354));
        } catch (Throwable th) {
            Logger2.warn(str, decode(279, 306, 1511) + th.getMessage());
        }
        return cachedOperator;
    }

    /**
     * Resets the operator caches and NetworkUtils2.lastNetworkType so the next unthrottled call
     * reads them again. cachedNetworkType is left as it is.
     */
    public static void clearCache() {
        cachedOperator = "";
        NetworkUtils2.lastNetworkType = "";
        cachedOperatorName = "";
    }

    public static String getNetworkClass(Context context) {
        String str = decode(306, 313, 6671);
        String str2 = decode(313, 332, 820);
        String str3 = "";
        try {
            // Goes through getNetworkType2, so its gating, throttling and 0 fallback all feed into
            // this lookup.
            int networkType = getNetworkType2(context);
            Logger2.debug(str2, decode(332, 352, 8962) + networkType);
            Class<TelephonyManager> clazz = TelephonyManager.class;
            String method = decode(352, 367, 4293);
            Object[] argObjs = {Integer.valueOf(networkType)};
            Class[] argTypes = {Integer.TYPE};
            // Calls a static TelephonyManager method taking an int by reflection, so the
            // platform's own mapping from type to class is used.
            Integer networkClass = (Integer) ReflectUtils.invokeStatic(clazz, method, argObjs, argTypes);
            // 1, 2 and 3 select two-character labels, and 0 selects the default. Any other value
            // leaves str3 empty, so the final return falls back to the default as well.
            if (networkClass == 0) {
                str3 = str;
            } else if (networkClass == 1) {
                str3 = decode(367, 369, 8137);
            } else if (networkClass == 2) {
                str3 = decode(369, 371, 3188);
            } else if (networkClass == 3) {
                str3 = decode(371, 373, 9110);
            }
            Logger2.debug(str2, decode(373, 386, 87) + str3);
        } catch (Exception unused) {
        }
        // Exceptions from the reflective lookup are swallowed, so on any failure the caller gets
        // the default label rather than an exception.
        return !TextUtils.isEmpty(str3) ? str3 : str;
    }

    public static String getNetworkOperatorName2(Context context, boolean fromNetWork) {
        String str = decode(386, 405, 4660);
        // fromNetWork bypasses only the feature gate for id 1507, in the same way as the force
        // flag of getNetworkOperator2.
        if (!fromNetWork && !ControlManager.getInstance().isEnabledWithLog(1507)) {
            return "";
        }
        if (!PermissionChecker.isPermissionGranted(context, decode(405, 444, 5993))) {
            return "";
        }
        if (CallRateLimiter.isRateLimited(decode(444, 466, 5333))) {
            return cachedOperatorName;
        }
        try {
            // Only a successful read replaces cachedOperatorName. A throw leaves the earlier name
            // to be returned below.
            cachedOperatorName = ((TelephonyManager) context.getSystemService(decode(466, 471, 14))).getNetworkOperatorName();
            Logger2.debug(str, decode(471, 500, 2734));
        } catch (Throwable th) {
            Logger2.warn(str, decode(500, 531, 5893) + th.getMessage());
        }
        return cachedOperatorName;
    }
}
