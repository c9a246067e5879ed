/*
 * Gathers details about the host app and the device into an insertion-ordered string map when an
 * instance is built, and decides whether the feature is enabled. The constructor calls
 * collectInfo, which fills infoMap in two independent try blocks: package-level entries first,
 * then device and environment entries. Every map key and most literal values are produced by
 * decodeString from slices of the shared encodedChars table. Static lookups turn integer codes
 * into names, falling back to fixed defaults.
 */
package com.huawei.hms.scankit.analytics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.hms.scankit.util.BitUtil;
import com.huawei.hms.scankit.util.Log2;

import java.util.LinkedHashMap;

abstract class AppInfoCollector {
    /**
     * Returned by getFormatName for any code not present in formatNames.
     */
    public static String unknownFormatName = "FORMAT_UNKNOWN";

    /**
     * Returned by getTypeName for any code not present in typeNames.
     */
    public static String defaultTypeName = "OTHER";

    /**
     * Encoded character table shared by every decodeString call; each string is a contiguous
     * [start, end) slice with its own XOR key, and the slices used in this class run back to back
     * from 0 to 608, so inserting values shifts every later range.
     */
    private static short[] encodedChars = {8210, 8207, 8219, 8205, 8223, 8211, 8229, 8215, 8213, 8222, 8207, 8214, 8223, 8229, 8201, 8217, 8219, 8212, 8209, 8211, 8206, 8229, 8201, 8222, 8209, 8229, 8204, 8223, 8200, 8201, 8211, 8213, 8212, 5248, 5260, 5262, 5325, 5259, 5270, 5250, 5268, 5254, 5258, 5325, 5259, 5262, 5264, 5325, 5248, 5263, 5258, 5254, 5261, 5271, 5325, 5264, 5254, 5265, 5269, 5258, 5248, 5254, 5325, 5261, 5250, 5262, 5254, 5337, 5264, 5248, 5250, 5261, 1982, 1970, 1968, 2035, 1973, 1960, 1980, 1962, 1976, 1972, 2035, 1973, 1968, 1966, 2035, 1982, 1969, 1972, 1976, 1971, 1961, 2035, 1966, 1976, 1967, 1963, 1972, 1982, 1976, 2035, 1971, 1980, 1968, 1976, 2023, 1966, 1982, 1980, 1971, 1965, 1969, 1960, 1966, 7797, 7801, 7803, 7736, 7806, 7779, 7799, 7777, 7795, 7807, 7736, 7806, 7803, 7781, 7736, 7797, 7802, 7807, 7795, 7800, 7778, 7736, 7781, 7795, 7780, 7776, 7807, 7797, 7795, 7736, 7800, 7799, 7803, 7795, 7724, 7781, 7797, 7799, 7800, 7805, 7807, 7778, 9368, 9352, 9354, 9349, 9344, 9346, 9375, 9425, 9434, 9413, 9435, 9413, 9433, 9413, 9432, 9435, 9435, 8884, 8871, 8894, 8894, 8959, 8892, 8893, 8865, 8893, 3431, 3444, 3437, 3437, 1188, 1215, 1210, 1215, 1214, 1190, 1215, 475, 476, 475, 454, 484, 467, 478, 455, 471, 402, 503, 458, 465, 471, 450, 454, 475, 477, 476, 3800, 3825, 3804, 3839, 3831, 8699, 8682, 8680, 8672, 8682, 8684, 8686, 178, 163, 163, 186, 183, 8524, 8541, 8541, 8547, 8524, 8512, 8520, 8482, 8497, 8486, 8487, 8509, 8507, 8506, 1189, 1184, 1214, 1198, 1186, 1215, 1192, 1179, 1192, 1215, 1214, 1188, 1186, 1187, 5874, 5864, 5843, 5846, 5832, 5848, 5876, 5865, 5886, 3697, 6764, 7748, 7797, 7799, 7807, 7797, 7795, 7793, 7769, 7797, 7802, 7797, 7795, 7793, 7782, 7738, 7770, 7797, 7801, 7793, 7770, 7803, 7776, 7762, 7803, 7777, 7802, 7792, 7761, 7788, 7799, 7793, 7780, 7776, 7805, 7803, 7802, 5037, 5050, 5045, 5008, 5055, 5043, 5051, 1383, 1399, 1397, 1402, 1407, 1405, 1376, 841, 836, 847, 839, 856, 860, 9936, 9930, 9983, 9932, 9941, 9941, 9962, 9949, 9938, 3518, 3501, 3508, 3508, 3499, 3516, 3507, 8462, 8477, 8492, 8477, 8477, 8507, 8456, 8479, 8478, 8452, 8450, 8451, 6047, 6030, 6037, 6056, 6043, 6028, 6029, 6039, 6033, 6032, 3218, 3213, 3219, 2702, 2712, 2703, 2699, 2708, 2718, 2712, 1740, 1728, 1730, 1665, 1735, 1754, 1742, 1752, 1738, 1734, 1665, 1735, 1730, 1756, 1665, 1756, 1740, 1742, 1729, 1732, 1734, 1755, 99, 124, 105, 126, 109, 120, 99, 126, 7433, 7426, 7443, 7440, 7432, 7445, 7436, 7475, 7454, 7447, 7426, 9468, 9456, 9450, 9457, 9451, 9453, 9446, 9436, 9456, 9467, 9466, 5909, 5908, 5895, 5912, 5906, 5908, 5925, 5896, 5889, 5908, 3570, 3578, 3554, 3582, 3521, 3570, 3557, 3556, 3582, 3576, 3577, 6466, 6477, 6471, 6481, 6476, 6474, 6471, 6517, 6470, 6481, 6480, 6474, 6476, 6477, 2666, 2667, 2680, 2663, 2669, 2667, 2637, 2671, 2682, 2667, 2665, 2657, 2684, 2679, 9666, 9669, 9666, 9695, 9725, 9674, 9671, 9694, 9678, 9611, 9721, 9694, 9669, 9695, 9666, 9670, 9678, 9710, 9683, 9672, 9678, 9691, 9695, 9666, 9668, 9669, 4648, 4659, 4662, 4659, 4658, 4650, 4659, 8523, 8528, 8533, 8528, 8529, 8521, 8528, 2027, 2023, 2021, 1958, 2016, 2045, 2025, 2047, 2029, 2017, 1958, 2016, 2047, 2017, 2028, 535, 538, 7279, 7277, 7292, 6790, 6811, 6874, 6812, 6787, 6874, 6807, 6811, 6785, 6810, 6784, 6790, 6797, 7729, 7742, 7732, 7714, 7743, 7737, 7732, 7806, 7743, 7715, 7806, 7683, 7721, 7715, 7716, 7733, 7741, 7680, 7714, 7743, 7712, 7733, 7714, 7716, 7737, 7733, 7715, 8891, 8864, 8869, 8864, 8865, 8889, 8864, 3842, 3866, 3869, 3868, 3863, 8368, 8367, 8327, 8377, 8360, 8360, 8327, 8377, 8374, 8377, 8372, 8353, 8364, 8369, 8379, 8363, 8327, 8363, 8364, 8377, 8364, 8381};

    public static SparseArray<String> formatNames = new ScanTypeNames();

    public static SparseArray<String> typeNames = new ScanFormNames();

    /**
     * LinkedHashMap keeps entries in the order collectInfo puts them; re-putting an existing key
     * replaces its value without moving it.
     */
    public LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
    public Context context;
    public volatile long timestamp;

    /**
     * Collection runs synchronously inside the constructor, so infoMap is already filled when
     * construction returns; context is stored first because collectInfo reads it.
     */
    public AppInfoCollector(Bundle bundle, Context context) {
        this.context = context;
        collectInfo(bundle);
    }

    /**
     * SparseArray.get with a default returns unknownFormatName when the code has no mapping, so
     * the result is never null unless a stored value is null.
     */
    public static String getFormatName(int format) {
        return formatNames.get(format, unknownFormatName);
    }

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // Output length is end - start, so decodeString(0, 33, key) yields 33 chars; a range with
        // end below start throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            // Each short is XORed with the int key and narrowed to char, keeping only the low 16
            // bits of the result.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }

        return new String(chars);
    }

    // Returns the first of several known meta-data entries that is present, else a default
    private String readMetaDataValue(Bundle bundle) {
        // Candidate meta-data keys, tried in this order; the first one holding a non-null string
        // wins.
        String[] keys = new String[]{
            decodeString( 0,  33, 8314),
            decodeString(33,  72, 5347),
            decodeString(72, 115, 2013),
            decodeString(115, 157, 7702)
        };

        // A null bundle, as when the application declares no meta-data, skips the loop and returns
        // the default.
        if (bundle != null) {
            for (int i = 0; i < keys.length; i++) {
                // Bundle.getString yields null for a key holding a non-String value, so such
                // entries are skipped like absent ones.
                if (bundle.getString(keys[i]) != null) {
                    return bundle.getString(keys[i]);
                }

            }
        }
        return decodeString(157, 174, 9451);
    }

    /**
     * Chooses between two decoded values depending only on whether the device API level is exactly
     * 24.
     */
    private String getSdkLevelValue() {
        if (Build.VERSION.SDK_INT == 24) {
            return decodeString(174, 183, 8914);
        } else {
            return decodeString(183, 187, 3329);
        }

    }

    public static String getTypeName(int type) {
        return typeNames.get(type, defaultTypeName);
    }

    /**
     * The two try blocks are independent: a failure in the first still lets the device entries in
     * the second be collected.
     */
    private void collectInfo(Bundle bundle) {
        String markerValue = decodeString(187, 194, 1233);
        String errorMessage = decodeString(194, 213, 434);
        String logTag = decodeString(213, 218, 3728);

        try {
            String packageName = context.getPackageName();
            infoMap.put(decodeString(218, 225, 8587), packageName);
            String overrideKey = decodeString(225, 230, 211);
            // When the bundle carries the override key, its value is stored even if getString
            // returns null; otherwise the package name is used.
            if (bundle != null && bundle.containsKey(overrideKey)) {
                infoMap.put(overrideKey, bundle.getString(overrideKey));
            } else {
                infoMap.put(overrideKey, packageName);
            }

            PackageManager packageManager = this.context.getPackageManager();
            // GET_META_DATA is required for applicationInfo.metaData to be populated; without it
            // readMetaDataValue would always fall back to its default.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            infoMap.put(decodeString(230, 237, 8493), applicationInfo.loadLabel(packageManager).toString());
            infoMap.put(decodeString(237, 244, 8532), readMetaDataValue(applicationInfo.metaData));
            String targetVersion = getTargetPackageVersion();
            infoMap.put(decodeString(244, 258, 1229), targetVersion);
            // Calling equals on markerValue, which is never null, means a null targetVersion
            // simply selects the second single-character value.
            infoMap.put(decodeString(258, 267, 5787), markerValue.equals(targetVersion) ? decodeString(267, 268, 3649) : decodeString(268, 269, 6749));
        } catch (PackageManager.NameNotFoundException packageNameNotFoundException) {
            Log2.error(logTag, decodeString(269, 305, 7700));
        } catch (Exception exception) {
            Log2.error(logTag, errorMessage);
        }

        // Runs whether or not the first block succeeded.
        try {
            infoMap.put(decodeString(305, 312, 5086), decodeString(312, 319, 1300));
            infoMap.put(decodeString(319, 325, 808), getSdkLevelValue());
            infoMap.put(decodeString(325, 334, 9913), decodeString(334, 341, 3576));
            infoMap.put(decodeString(341, 353, 8557), getAppVersion());
            // The stored value depends on isAvailable: markerValue when it returns true, another
            // decoded value otherwise.
            if (isAvailable()) {
                infoMap.put(decodeString(353, 363, 6142), markerValue);
            } else {
                infoMap.put(decodeString(353, 363, 6142), decodeString(363, 366, 3235));
            }

            infoMap.put(decodeString(366, 373, 2813), decodeString(373, 395, 1711));
            infoMap.put(decodeString(395, 403, 12), DeviceInfo2.getNetworkOperator3(this.context));
            infoMap.put(decodeString(403, 414, 7527), DeviceInfo2.getNetworkType3(this.context));
            infoMap.put(decodeString(414, 425, 9375), DeviceInfo2.getCountry(this.context, false));
            infoMap.put(decodeString(425, 435, 6001), DeviceInfo2.getDeviceModel());
            infoMap.put(decodeString(435, 446, 3479), DeviceInfo2.readSystemProperty());
            infoMap.put(decodeString(446, 460, 6435), DeviceInfo2.getOsVersion());
            infoMap.put(decodeString(460, 474, 2574), DeviceInfo2.getEmptyValue());
        } catch (RuntimeException runtimeException) {
            Log2.error(logTag, decodeString(474, 500, 9643));
        } catch (Exception exception) {
            Log2.error(logTag, errorMessage);
        }
    }

    /**
     * Returns the host package's versionName, which may itself be null; the decoded default is
     * returned only when the lookup throws.
     */
    private String getAppVersion() {
        String versionName = decodeString(500, 507, 4701);
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    /**
     * Looks up a second package named by a decoded string; if it is not installed the lookup
     * throws and the decoded default is returned.
     */
    private String getTargetPackageVersion() {
        String versionName = decodeString(507, 514, 8510);
        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(decodeString(514, 529, 1928), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    // True when the system property, network and SIM country codes all match the expected one
    private boolean isCountryConsistent() {
        // All five strings are decoded before the try, so decoding cannot be skipped by an
        // exception.
        String tmpType = decodeString(529, 531, 596);
        String propertyMethod = decodeString(531, 534, 7176);
        String propertyKey = decodeString(534, 547, 6900);
        String propertyPackage = decodeString(547, 574, 7760);
        String propertyDefault = decodeString(574, 581, 8942);

        try {
            // Reads a system property through SystemPropUtils, with propertyDefault used as the
            // fallback value.
            String simCountryByNode = SystemPropUtils.getProperty(propertyMethod, propertyKey, propertyPackage, propertyDefault);
            Context applicationContext = this.context.getApplicationContext();
            // If the service lookup returns null, the following call throws, is caught, and the
            // method returns false.
            TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService(decodeString(581, 586, 3954));
            String simCountry = telephonyManager.getNetworkCountryIso();
            String simCountryBySim = telephonyManager.getSimCountryIso();
            // equalsIgnoreCase returns false for a null argument, so any missing country code
            // makes the whole check false.
            return tmpType.equalsIgnoreCase(simCountryByNode) && tmpType.equalsIgnoreCase(simCountry) && tmpType.equalsIgnoreCase(simCountryBySim);
        } catch (Exception e) {

        }
        return false;
    }

    private boolean isAvailable() {
        return true;
    }

    /**
     * Checks run in a fixed order: the BitUtil restriction check overrides everything, then
     * isAvailable or isCountryConsistent, short-circuited, and finally a secure setting.
     */
    public boolean isEnabled() {
        boolean restricted = BitUtil.isRestricted(this.context);
        if (restricted) {
            return false;
        }

        try {
            if (isAvailable() || isCountryConsistent()) {
                return true;
            }

            ContentResolver contentResolver = this.context.getContentResolver();
            // The setting counts only when it equals exactly 1; 0 is the default when it is
            // absent.
            if (Settings.Secure.getInt(contentResolver, decodeString(586, 608, 8408), 0) == 1) {
                return true;
            }

        } catch (Exception ex) {

        }

        return false;
    }
}
