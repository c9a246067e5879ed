/*
 * Gathers the app's identity and configuration: its app key, its distribution channel and its
 * version name and code. Each is read lazily from stored values, manifest meta-data or the host
 * PackageInfo, then cached in a static field so later calls skip the lookup. checkAppKey and
 * checkComponents validate that configuration, returning 0 on success or a numeric error code.
 * checkComponents walks four static name lists that the static initializer builds once. Every
 * literal string comes from one short table, decoded a slice at a time by decrypt.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.device.PermissionChecker;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;

import java.util.ArrayList;
import java.util.Locale;

public class AppInfo {

    /**
     * Consecutive slices of this table are decoded with different keys, so each string is
     * identified only by its start index, end index and key. Several call sites reuse a slice,
     * such as 1187 to 1225 in checkComponents.
     */
    private static final short[] encryptedStrings = {
            11634, 11645, 11639, 11617, 11644, 11642, 11639, 11581, 11619, 11638,
            11617, 11646, 11642, 11616, 11616, 11642, 11644, 11645, 11581, 11610,
            11613, 11591, 11606, 11585, 11613, 11606, 11591, 11854, 11841, 11851,
            11869, 11840, 11846, 11851, 11777, 11871, 11850, 11869, 11842, 11846,
            11868, 11868, 11846, 11840, 11841, 11777, 11886, 11884, 11884, 11882,
            11900, 11900, 11888, 11873, 11882, 11899, 11896, 11872, 11901, 11876,
            11888, 11900, 11899, 11886, 11899, 11882, 10437, 10441, 10443, 10376,
            10446, 10451, 10439, 10449, 10435, 10447, 10376, 10439, 10440, 10434,
            10452, 10441, 10447, 10434, 10376, 10442, 10439, 10451, 10440, 10437,
            10446, 10435, 10452, 10376, 10454, 10435, 10452, 10443, 10447, 10453,
            10453, 10447, 10441, 10440, 10376, 10469, 10478, 10471, 10472, 10465,
            10467, 10489, 10468, 10471, 10466, 10465, 10467, 1374, 1362, 1360,
            1299, 1355, 1364, 1355, 1362, 1299, 1363, 1362, 1353, 1364, 1371,
            1364, 1374, 1372, 1353, 1364, 1362, 1363, 1299, 1357, 1368, 1359,
            1360, 1364, 1358, 1358, 1364, 1362, 1363, 1299, 1407, 1404, 1401,
            1402, 1400, 1378, 1396, 1406, 1394, 1395, 689, 701, 703, 764,
            698, 699, 698, 701, 700, 701, 672, 764, 691, 700, 694, 672,
            701, 699, 694, 764, 702, 691, 679, 700, 689, 698, 695, 672,
            764, 674, 695, 672, 703, 699, 673, 673, 699, 701, 700, 764,
            657, 666, 659, 668, 661, 663, 653, 656, 659, 662, 661, 663,
            5588, 5595, 5585, 5575, 5594, 5596, 5585, 5531, 5573, 5584, 5575, 5592,
            5596, 5574, 5574, 5596, 5594, 5595, 5531, 5622, 5629, 5620, 5627, 5618,
            5616, 5610, 5602, 5628, 5619, 5628, 5610, 5606, 5601, 5620, 5601, 5616,
            150, 153, 147, 133, 152, 158, 147, 217, 135, 146, 133, 154,
            158, 132, 132, 158, 152, 153, 217, 161, 190, 181, 165, 182,
            163, 178, 12165, 12170, 12160, 12182, 12171, 12173, 12160, 12234, 12180, 12161,
            12182, 12169, 12173, 12183, 12183, 12173, 12171, 12170, 12234, 12211, 12197,
            12207, 12193, 12219, 12200, 12203, 12199, 12207, 5717, 5722, 5712, 5702,
            5723, 5725, 5712, 5658, 5700, 5713, 5702, 5721, 5725, 5703, 5703,
            5725, 5723, 5722, 5658, 5731, 5734, 5757, 5728, 5745, 5739, 5745,
            5740, 5728, 5745, 5734, 5754, 5749, 5752, 5739, 5735, 5728, 5755,
            5734, 5749, 5747, 5745, 6971, 6964, 6974, 6952, 6965, 6963, 6974,
            7028, 6954, 6975, 6952, 6967, 6963, 6953, 6953, 6963, 6965, 6964,
            7028, 6939, 6937, 6937, 6943, 6921, 6921, 6917, 6940, 6931, 6932,
            6943, 6917, 6934, 6933, 6937, 6939, 6926, 6931, 6933, 6932, 5136,
            5151, 5141, 5123, 5150, 5144, 5141, 5215, 5121, 5140, 5123, 5148,
            5144, 5122, 5122, 5144, 5150, 5151, 5215, 5168, 5170, 5170, 5172,
            5154, 5154, 5166, 5170, 5182, 5168, 5155, 5154, 5172, 5166, 5181,
            5182, 5170, 5168, 5157, 5176, 5182, 5183, 4744, 4743, 4749, 4763,
            4742, 4736, 4749, 4807, 4761, 4748, 4763, 4740, 4736, 4762, 4762,
            4736, 4742, 4743, 4807, 4776, 4778, 4778, 4780, 4794, 4794, 4790,
            4773, 4774, 4778, 4776, 4797, 4768, 4774, 4775, 4790, 4780, 4785,
            4797, 4795, 4776, 4790, 4778, 4774, 4772, 4772, 4776, 4775, 4781,
            4794, 1634, 1645, 1639, 1649, 1644, 1642, 1639, 1581, 1651, 1638,
            1649, 1646, 1642, 1648, 1648, 1642, 1644, 1645, 1581, 1602, 1600,
            1600, 1606, 1616, 1616, 1628, 1620, 1610, 1605, 1610, 1628, 1616,
            1623, 1602, 1623, 1606, 690, 665, 660, 658, 666, 700, 656, 671,
            664, 663, 660, 642, 645, 697, 660, 669, 641, 660, 643, 2139,
            2113, 2116, 2114, 2137, 2126, 2128, 2113, 2113, 2138, 2132, 2120, 1595,
            1547, 1541, 1561, 1613, 1555, 1556, 1541, 1552, 1597, 1537, 1552, 1552,
            1547, 1541, 1561, 1600, 2600, 2662, 2663, 2684, 2600, 2657, 2662, 2600,
            2660, 2657, 2661, 2657, 2684, 2633, 2680, 2680, 2659, 2669, 2673, 2683,
            2610, 7395, 7379, 7389, 7361, 7317, 7371, 7372, 7389, 7368, 7397, 7393,
            7383, 7373, 7320, 7373, 7371, 7389, 7320, 7372, 7376, 7389, 7320, 7387,
            7373, 7371, 7372, 7383, 7381, 7377, 7362, 7389, 7388, 7320, 7371, 7388,
            7379, 7316, 7320, 7386, 7373, 7372, 7320, 7361, 7383, 7373, 7370, 7320,
            7385, 7368, 7368, 7379, 7389, 7361, 7320, 7382, 7383, 7372, 7320, 7377,
            7382, 7320, 7374, 7385, 7380, 7377, 7388, 7320, 7385, 7368, 7368, 7379,
            7389, 7361, 7320, 7380, 7377, 7371, 7372, 7318, 7320, 7409, 7390, 7320,
            7361, 7383, 7373, 7320, 7375, 7385, 7382, 7372, 7320, 7372, 7383, 7320,
            7389, 7382, 7385, 7386, 7380, 7389, 7320, 7377, 7372, 7316, 7320, 7368,
            7380, 7389, 7385, 7371, 7389, 7320, 7387, 7383, 7382, 7372, 7385, 7387,
            7372, 7320, 7373, 7371, 7318, 4730, 4678, 4676, 4693, 4704, 4689, 4689,
            4714, 4676, 4696, 4732, 4609, 4674, 4686, 4687, 4693, 4676, 4697, 4693,
            4609, 4680, 4690, 4609, 4687, 4692, 4685, 4685, 2418, 2393, 2388, 2386,
            2394, 2428, 2384, 2399, 2392, 2391, 2388, 2370, 2373, 2425, 2388, 2397,
            2369, 2388, 2371, 8189, 8191, 8174, 8122, 8181, 8170, 8174, 8179, 8181,
            8180, 8122, 8185, 8178, 8187, 8180, 8180, 8191, 8182, 8122, 8119, 8122,
            3658, 3664, 3669, 3667, 3656, 3679, 3651, 3656, 3649, 3662, 3662, 3653,
            3660, 7940, 7944, 7943, 7936, 7951, 7948, 7962, 7965, 8019, 7946, 7937,
            7944, 7943, 7943, 7948, 7941, 8009, 8004, 8009, 6389, 6388, 6299, 6349,
            6366, 6345, 6344, 6354, 6356, 6357, 6392, 6356, 6367, 6366, 6299, 6356,
            6345, 6299, 6349, 6366, 6345, 6344, 6354, 6356, 6357, 6389, 6362, 6358,
            6366, 6299, 6367, 6366, 6365, 6354, 6357, 6366, 6367, 6299, 6354, 6357,
            6299, 6358, 6362, 6357, 6354, 6365, 6366, 6344, 6351, 6293, 9065, 9026,
            9039, 9033, 9025, 9063, 9035, 9028, 9027, 9036, 9039, 9049, 9054, 9058,
            9039, 9030, 9050, 9039, 9048, 9324, 9325, 9343, 9236, 9217, 2765, 2790,
            2795, 2797, 2789, 2755, 2799, 2784, 2791, 2792, 2795, 2813, 2810, 2758,
            2795, 2786, 2814, 2795, 2812, 850, 837, 837, 856, 837, 852, 856,
            851, 850, 781, 774, 775, 775, 775, 774, 795, 858, 850, 835,
            854, 851, 854, 835, 854, 781, 791, 893, 884, 856, 837, 850,
            791, 854, 839, 839, 892, 850, 846, 791, 794, 791, 857, 856,
            835, 791, 851, 850, 849, 862, 857, 850, 851, 791, 862, 857,
            791, 858, 854, 857, 862, 849, 850, 836, 835, 5702, 29004,
            16718, 5643, 5639, 5640, 5647, 5632, 5635, 5653, 5650, 22603, -30933,
            26888, 5671, 5654, 5654, 5677, 5635, 5663, 4039, 4048, 4048, 4045,
            4048, 4033, 4045, 4038, 4039, 3992, 3987, 3986, 3986, 3994, 3982,
            4075, 4044, 4052, 4035, 4046, 4043, 4038, 3970, 4035, 4050, 4050,
            4073, 4039, 4059, 3970, 3992, 3970, 1032, 1028, 1140, 1096, 1089,
            1093, 1111, 1089, 1028, 1091, 1089, 1104, 1028, 1117, 1099, 1105,
            1110, 1028, 1125, 1108, 1108, 1103, 1089, 1117, 1028, 1090, 1110,
            1099, 1097, 1028, 1134, 1133, 1123, 1137, 1125, 1130, 1123, 1028,
            1107, 1089, 1094, 1028, 1095, 1099, 1098, 1111, 1099, 1096, 1089,
            1029, 3708, 3613, 3628, 3628, 3607, 3641, 3621, 3686, 9346, 17037,
            16706, 16874, 21030, 9443, 9426, 9426, 9449, 9415, 9435, 9358, -20651,
            23756, -20730, 27308, 9448, 9451, 9445, 9463, 9443, 9452, 9445, 9346,
            9429, 9415, 9408, 24141, 21030, 9443, 9426, 9426, 9449, 9415, 9435,
            27298, -23210, 8243, 8216, 8213, 8211, 8219, 8253, 8209, 8222, 8217,
            8214, 8213, 8195, 8196, 8248, 8213, 8220, 8192, 8213, 8194, 297,
            277, 280, 349, 269, 280, 271, 272, 276, 270, 270, 276,
            274, 275, 349, 270, 277, 274, 264, 273, 281, 349, 287,
            280, 349, 281, 280, 283, 276, 275, 280, 281, 349, 336,
            349, 5799, 5787, 5782, 5843, 5763, 5782, 5761, 5790, 5786, 5760,
            5760, 5788, 5786, 5789, 5843, 5786, 5760, 5843, 5761, 5782, 5762,
            5766, 5786, 5761, 5782, 5783, 5843, 5854, 5843, 8108, 8094, 8155,
            8073, 8094, 8088, 8084, 8086, 8086, 8094, 8085, 8095, 8155, 8066,
            8084, 8078, 8155, 8090, 8095, 8095, 8155, 8079, 8083, 8094, 8155,
            8075, 8094, 8073, 8086, 8082, 8072, 8072, 8082, 8084, 8085, 8155,
            8150, 8155, 7424, 7523, 7512, 7492, 7497, 7518, 7515, 7493, 7519,
            7497, 7436, 7519, 7497, 7512, 7436, 7502, 7501, 7496, 7499, 7497,
            7436, 7490, 7513, 7489, 7502, 7497, 7518, 7436, 7515, 7493, 7488,
            7488, 7436, 7498, 7501, 7493, 7488, 7497, 7496, 4159, 4147, 4220,
            4199, 4219, 4214, 4193, 4196, 4218, 4192, 4214, 4147, 4202, 4220,
            4198, 4147, 4208, 4210, 4221, 4147, 4221, 4220, 4199, 4147, 4223,
            4220, 4208, 4210, 4199, 4214, 4147, 4199, 4219, 4214, 4147, 4215,
            4214, 4197, 4218, 4208, 4214, 4192, 4157
    };

    /**
     * Names that checkComponents requires to be granted; a failure here returns 1002. It can also
     * grow at run time by one package-specific entry.
     */
    private static final ArrayList<String> essentialComponents;
    /**
     * Names that checkComponents only logs, through Logger2.i with an extra suffix, when the
     * manifest does not request them.
     */
    private static final ArrayList<String> infoComponents;
    /**
     * Channel cache for loadChannel; null means not yet found, so every call retries the lookup
     * until a value is stored.
     */
    private static String channel;
    /**
     * Names logged through Logger2.i when not requested in the manifest; they never change the
     * result of checkComponents.
     */
    private static final ArrayList<String> optionalComponents;
    /**
     * Null until reading JConstants.APP_KEY throws inside getAppKey; once set to false, getAppKey
     * skips that constant for good.
     */
    private static Boolean appKeyFlag;
    /**
     * Starts as the empty string; loadAppKey repeats its manifest lookup for as long as this stays
     * empty or null.
     */
    private static String cachedAppKey;
    /**
     * Version name and code cached by getVersionInfo after the first successful read; it stays
     * null after failures.
     */
    private static Pair<String, Long> versionInfo;
    /**
     * Names logged through Logger2.k, with a suffix, when not requested in the manifest; they also
     * never fail the check.
     */
    private static final ArrayList<String> warnComponents;
    static {
        // The four lists are filled from adjacent table slices in order, starting at 0 and ending
        // at 508. Later decrypt calls in the methods start at 508.
        AppInfo.cachedAppKey = "";
        (essentialComponents = new ArrayList<String>()).add(decrypt(0, 27, 11539));
        AppInfo.essentialComponents.add(decrypt(27, 66, 11823));
        (warnComponents = new ArrayList<String>()).add(decrypt(66, 117, 10406));
        AppInfo.warnComponents.add(decrypt(117, 160, 1341));
        AppInfo.warnComponents.add(decrypt(160, 212, 722));
        (optionalComponents = new ArrayList<String>()).add(decrypt(212, 248, 5557));
        AppInfo.optionalComponents.add(decrypt(248, 274, 247));
        AppInfo.optionalComponents.add(decrypt(274, 302, 12260));
        AppInfo.optionalComponents.add(decrypt(302, 343, 5684));
        (infoComponents = new ArrayList<String>()).add(decrypt(343, 382, 7002));
        AppInfo.infoComponents.add(decrypt(382, 423, 5233));
        AppInfo.infoComponents.add(decrypt(423, 472, 4841));
        AppInfo.infoComponents.add(decrypt(472, 508, 1539));
    }

    // XOR-decodes the slice [left, right) of the string table with the given key
    private static String decrypt(int left, int right, int key) {
        // The output length is right minus left, so decrypt(0, 27, 11539) yields a 27-character
        // string.
        final char[] charArray = new char[right - left];
        for (int i = 0; i < right - left; ++i) {
            // Each short is widened to int, XORed with the key and cast to char, which keeps the
            // low 16 bits. Negative table entries therefore still map to valid characters.
            charArray[i] = (char)(AppInfo.encryptedStrings[left + i] ^ key);
        }
        return new String(charArray);
    }

    public static long getVersionCode(final PackageInfo packageInfo) {
        // On API 28 and later, getLongVersionCode returns the full 64-bit code. Older platforms
        // only have the int field.
        if (Build.VERSION.SDK_INT >= 28) {
            return packageInfo.getLongVersionCode();
        }
        return getLegacyVersionCode(packageInfo);
    }

    private static long getLegacyVersionCode(final PackageInfo packageInfo) {
        // The int versionCode is widened to long so both branches of getVersionCode return the
        // same type.
        return packageInfo.versionCode;
    }

    public static String getAppKey(final Context context) {
        try {
            // The compiled-in constant wins only while appKeyFlag is still null and the constant
            // is non-empty. Otherwise the key is read from the manifest.
            if (AppInfo.appKeyFlag == null && !TextUtils.isEmpty(JConstants.APP_KEY)) {
                return JConstants.APP_KEY;
            }
        }
        catch (Throwable t) {
            // Flagging false means later calls never touch JConstants.APP_KEY again and always go
            // through loadAppKey.
            AppInfo.appKeyFlag = false;
        }
        // The result of loadAppKey is ignored; the method returns the static cache that it fills,
        // which may still be empty or null.
        loadAppKey(context);
        return AppInfo.cachedAppKey;
    }

    public static String loadAppKey(final Context context) {
        // The check is repeated inside the try; a non-empty cached key is returned at once without
        // touching the PackageManager.
        if (TextUtils.isEmpty(AppInfo.cachedAppKey)) {
            try {
                if (TextUtils.isEmpty(AppInfo.cachedAppKey)) {
                    final String s = decrypt(508, 527, 753);
                    if (context != null) {
                        // Flag 128 is PackageManager.GET_META_DATA. Without it,
                        // applicationInfo.metaData would not be populated and the key could not be
                        // read.
                        final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                        String cachedAppKey;
                        if (applicationInfo != null && applicationInfo.metaData != null) {
                            // A missing meta-data entry gives null here. That null is then cached,
                            // so the next call, which sees it as empty, tries again.
                            cachedAppKey = getMetaDataString(applicationInfo.metaData, decrypt(527, 539, 2065));
                            if (!TextUtils.isEmpty(cachedAppKey)) {
                                // Lowercasing uses the default locale, so the stored key can
                                // differ from the manifest text only in letter case.
                                cachedAppKey = cachedAppKey.toLowerCase(Locale.getDefault());
                            }
                        }
                        else {
                            cachedAppKey = "";
                        }
                        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty(cachedAppKey)) {
                            final String lowerCase = "".toLowerCase(Locale.getDefault());
                            if (!lowerCase.contains(cachedAppKey)) {
                                Logger2.d(s, decrypt(539, 556, 1632) + cachedAppKey + decrypt(556, 577, 2568) + lowerCase);
                                Logger2.l(s, decrypt(577, 701, 7352));
                                return AppInfo.cachedAppKey;
                            }
                        }
                        // A successful lookup is cached only at this point. An exception anywhere
                        // above, such as NameNotFoundException, is swallowed and leaves the cache
                        // unchanged.
                        AppInfo.cachedAppKey = cachedAppKey;
                    }
                    else {
                        // With a null context nothing is cached, so a later call with a valid
                        // context can still load the key.
                        Logger2.c(s, decrypt(701, 728, 4641));
                    }
                }
            }
            catch (Throwable t) {}
        }
        return AppInfo.cachedAppKey;
    }

    public static String getMetaDataString(final Bundle bundle, final String s) {
        // A null bundle or a missing key both give null, so callers must treat null and empty
        // alike, as TextUtils.isEmpty does.
        if (bundle == null) {
            return null;
        }
        final Object value = bundle.get(s);
        if (value == null) {
            return null;
        }
        // Non-string meta-data values, such as numbers, are returned through toString rather than
        // rejected.
        return value.toString();
    }

    public static String loadChannel(final Context context) {
        // Once a channel is cached, the method returns it without touching the context; a null
        // context simply returns the current cache.
        if (AppInfo.channel == null && context != null) {
            try {
                // A stored channel takes priority over the manifest, so a value saved through
                // setChannel outranks the meta-data entry.
                final String storedStringK = ActivityHelper.getStoredStringK(context);
                final String s = decrypt(728, 747, 2353);
                try {
                    if (storedStringK != null) {
                        AppInfo.channel = storedStringK;
                        Logger2.d(s, decrypt(747, 768, 8090) + AppInfo.channel);
                    }
                    else {
                        final ApplicationInfo applicationInfo = context.getPackageManager()
                                .getApplicationInfo(context.getPackageName(), 128);
                        if (applicationInfo != null && applicationInfo.metaData != null) {
                            // Flag 128 again requests meta-data. If the entry is absent, channel
                            // stays null and the next call repeats the lookup.
                            AppInfo.channel = getMetaDataString(applicationInfo.metaData, decrypt(768, 781, 3584));
                            if (!TextUtils.isEmpty(AppInfo.channel)) {
                                // Empty values skip the cleanup, so an empty channel string is
                                // cached as is and stops further lookups.
                                AppInfo.channel = StringUtils2.removePatternMatches(AppInfo.channel);
                            }
                        }
                        Logger2.d(s, decrypt(781, 800, 8041) + AppInfo.channel);
                    }
                }
                catch (Throwable t) {
                }
                // Any failure inside the lookup leaves channel as it was, null or partly set, and
                // that value is returned.
                return AppInfo.channel;
            }
            catch (Throwable t) {
            }
        }
        return AppInfo.channel;
    }

    public static void setChannel(final Context context, final String channel) {
        // The field is assigned inside the argument expression, so the cache already holds the new
        // channel before it is persisted.
        PreferenceHelper.putValues(context, new PrefValue[]{PrefValue.stringEmpty().setValue(AppInfo.channel = channel)});
        // With a non-null channel this call returns at once. Passing null clears the cache and
        // makes it reload from storage or the manifest.
        loadChannel(context);
    }

    public static Pair<String, Long> getVersionInfo(final Context context) {
        // Both strings are decoded on every call, even when the cached Pair is returned straight
        // away.
        final String s = decrypt(800, 850, 6331);
        final String s2 = decrypt(850, 869, 9002);
        if (AppInfo.versionInfo == null) {
            try {
                // A null PackageInfo is only logged; versionInfo stays null so a later call can
                // retry.
                final PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, 0);
                if (packageInfo != null) {
                    final String versionName = packageInfo.versionName;
                    final String s3 = decrypt(869, 874, 9273);
                    String s4;
                    // The name is measured in bytes of the charset named by the decoded string.
                    // For example, a 40-byte name is cut to its first 30 bytes, while a 12-byte
                    // name is kept whole.
                    if (versionName.getBytes(s3).length > 30) {
                        s4 = new String(versionName.getBytes(s3), 0, 30);
                    }
                    else {
                        s4 = versionName;
                    }
                    // The Pair is built only after both the name and the code are read, so a
                    // failure in either one leaves nothing cached.
                    AppInfo.versionInfo = new Pair<String, Long>(s4, getVersionCode(packageInfo));
                }
                else {
                    Logger2.d(s2, s);
                }
            }
            catch (Throwable t) {
                // Any exception, including a null versionName reaching getBytes, is logged with
                // the same message as a missing PackageInfo.
                Logger2.d(s2, s);
            }
        }
        return AppInfo.versionInfo;
    }

    public static int checkAppKey(final Context context) {
        // A null key from an empty manifest is caught by the isEmpty test below, the same as an
        // empty string.
        final String appKey = getAppKey(context);
        final String s = decrypt(874, 893, 2702);
        if (TextUtils.isEmpty(appKey)) {
            Logger2.n(s, decrypt(893, 957, 823));
            // The same problem is logged and also shown as a notification; the -1 argument is
            // passed through to DeviceInfo2 unchanged.
            DeviceInfo2.showNotification(context, decrypt(957, 977, 5734), -1);
            // An empty key is checked first and returns 10001 without the length test.
            return 10001;
        }
        // Only the length is checked here. A 23-character key returns 1008, while any 24-character
        // key passes and the method returns 0.
        if (appKey.length() != 24) {
            Logger2.n(s, decrypt(977, 1009, 4002) + appKey + decrypt(1009, 1059, 1060));
            DeviceInfo2.showNotification(context, decrypt(1059, 1067, 3676) + appKey + decrypt(1067, 1104, 9378), -1);
            return 1008;
        }
        return 0;
    }

    public static int checkComponents(final Context context) {
        // Called only for its side effect of priming the channel cache; its return value is
        // dropped.
        loadChannel(context);
        final String s = decrypt(1104, 1123, 8304);
        // The package-specific name is needed only when either ModuleAvailability probe reports
        // true.
        if (ModuleAvailability.getInstance().isProbe1() || ModuleAvailability.getInstance().isProbe2()) {
            final String s2 = PushBootstrap.messagePermissionSuffix;
            // The name is the app's package name followed by a fixed suffix, so each app checks
            // its own entry.
            final String string = context.getPackageName() + s2;
            // This entry must be declared in the manifest, and that test runs before any grant
            // check. A missing declaration returns 1001 even when the essential names are also
            // missing.
            if (!PermissionChecker.hasRequestedPermission(context, string)) {
                Logger2.m(s, decrypt(1123, 1158, 381) + string);
                return 1001;
            }
            // The shared static list keeps this entry after the call returns; later calls that get
            // here do not append it again.
            if (!AppInfo.essentialComponents.contains(string)) {
                AppInfo.essentialComponents.add(string);
            }
        }
        for (final String s2 : AppInfo.essentialComponents) {
            // The loop stops at the first name not granted, logs it and returns 1002, so later
            // missing names go unreported.
            if (!PermissionChecker.isPermissionGranted(context, s2)) {
                Logger2.m(s, decrypt(1158, 1187, 5875) + s2);
                return 1002;
            }
        }
        for (final String s2 : AppInfo.optionalComponents) {
            // From here on, a missing manifest request only produces a log line, so the method
            // returns 0 once the essential grants pass.
            if (PermissionChecker.hasRequestedPermission(context, s2)) {
                continue;
            }
            Logger2.i(s, decrypt(1187, 1225, 8187) + s2);
        }
        for (final String s2 : AppInfo.warnComponents) {
            if (PermissionChecker.hasRequestedPermission(context, s2)) {
                continue;
            }
            // Warn entries share the prefix message with the other lists but use Logger2.k and
            // their own suffix.
            Logger2.k(s, decrypt(1187, 1225, 8187) + s2 + decrypt(1225, 1264, 7468));
        }
        for (final String s2 : AppInfo.infoComponents) {
            if (PermissionChecker.hasRequestedPermission(context, s2)) {
                continue;
            }
            // Info entries use the same prefix with a third suffix, so each list's log lines can
            // be told apart.
            Logger2.i(s, decrypt(1187, 1225, 8187) + s2 + decrypt(1264, 1307, 4115));
        }
        // 0 means no code above fired; entries missing from the optional, warn and info lists show
        // up only in the logs.
        return 0;
    }
}
