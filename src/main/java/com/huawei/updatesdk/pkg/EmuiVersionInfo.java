/*
 * Gathers three device values once, during class initialization, and serves them from one shared
 * instance: a version code, an integer read by reflection and a display string read by reflection.
 * The code comes from an integer read through DeviceInfo2; if that yields 0, a string value is
 * split into name and value and the value is looked up among the names in emuiNames. Names of
 * properties, classes and fields, the separator and the log text are all rebuilt at run time from
 * slices of encodedChars by decodeString. Reflection failures are caught and logged, leaving 0 or
 * an empty string.
 */
package com.huawei.updatesdk.pkg;

import android.text.TextUtils;

import com.huawei.updatesdk.core.base.AppLog;
import com.huawei.updatesdk.cache.check.DeviceInfo2;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class EmuiVersionInfo {

    /**
     * Each decoded string is a contiguous index range of this array, and the ranges used here
     * adjoin, with one call's end index being the next call's start.
     */
    private static short[] encodedChars = {642, 669, 643, 1411, 1436, 1415, 825, 806, 830, 332, 336, 334, 2764, 2768,
        2765, 10962, 10959, 10961, 12277, 12264, 12278, 12264, 12275, 5838, 5843, 5836, 1908, 1902, 1904, 2402, 2424, 2407,
        5018, 4993, 5023, 5144, 5123, 5148, 4702, 4694, 4686, 4690, 4717, 4702, 4681, 4680, 4690, 4692, 4693, 4609,
        7852, 7840, 7917, 7905, 7911, 7913, 7907, 7873, 7920, 7913, 7884, 7909, 7926, 7909, 7916, 7866, 9781, 9785, 9844,
        9848, 9854, 9840, 9850, 9807, 9852, 9835, 9834, 9840, 9846, 9847, 9763, 6355, 6393, 6387, 6388, 6373, 6381, 6355,
        6389, 6384, 6384, 6383, 6386, 6388, 6357, 6388, 6377, 6380, 6332, 1477, 1496, 1433, 1493, 1474, 1502, 1499, 1491,
        1433, 1473, 1490, 1477, 1476, 1502, 1496, 1497, 1433, 1490, 1498, 1474, 1502, 5210, 5191, 5126, 5194, 5213, 5185,
        5188, 5196, 5126, 5184, 5215, 5239, 5197, 5189, 5213, 5185, 5239, 5193, 5208, 5185, 5239, 5188, 5197, 5214, 5197,
        5188, 1824, 1836, 1838, 1901, 1835, 1834, 1835, 1836, 1837, 1836, 1841, 1901, 1826, 1837, 1831, 1841, 1836, 1834,
        1831, 1901, 1836, 1840, 1901, 1793, 1846,1834,  1839, 1831, 1895, 1813, 1798, 1809, 1808, 1802, 1804, 1805, 2128,
        2140, 2138, 2132, 2142, 2114, 2126, 2137, 2134, 2114, 2132, 2131, 2121, 1230, 1225, 1230, 1235, 1258, 1222, 1216,
        1230, 1220, 1254, 1239, 1230, 1259, 1218, 1233, 1218, 1227, 1163, 1159, 1218, 1237, 1237, 1224, 1237, 1181, 1159,
        4648, 4610, 4616, 4623, 4638, 4630, 4648, 4622, 4619, 4619, 4628, 4617, 4623, 4654, 4623, 4626, 4631, 3016, 3012,
        3014, 2949, 3011, 3010, 3011, 3012, 3013, 3012, 3033, 2949, 3018, 3013, 3023, 3033, 3012, 3010, 3023, 2949, 3012,
        3032, 2949, 3049, 3038, 3010, 3015, 3023, 1366, 1370, 1372, 1362, 1368, 1348, 1357, 1374, 1353, 1352, 1362, 1364,
        1365, 2209, 2214, 2209, 2236, 2181, 2217, 2223, 2209, 2219, 2206, 2221, 2234, 2235, 2209, 2215, 2214, 2276, 2280,
        2221, 2234, 2234, 2215, 2234, 2290, 2280, 7987, 7961, 7955, 7956, 7941, 7949, 7987, 7957, 7952, 7952, 7951, 7954,
        7956, 7989, 7956, 7945, 7948};

    /**
     * matchEmuiCode searches the values, so keys that share a value, such as 4 and 5, make the
     * returned code depend on HashMap iteration order.
     */
    private static final Map<Integer, String> emuiNames = new HashMap();

    /**
     * Created eagerly, so every lookup and the log call run once, on whichever thread first uses
     * the class.
     */
    private static EmuiVersionInfo instance = new EmuiVersionInfo();

    /**
     * These keep their defaults when a lookup fails, and nothing changes them after the
     * constructor.
     */
    private int emuiCode = 0;
    private int sdkInt = 0;
    private String displayVersion = "";

    static {
        emuiNames.put(1, decodeString(0, 3, 691));
        emuiNames.put(2, decodeString(3, 6, 1458));
        emuiNames.put(3, decodeString(6, 9, 776));
        emuiNames.put(4, decodeString(9, 12, 382));
        emuiNames.put(5, decodeString(9, 12, 382));
        emuiNames.put(6, decodeString(12, 15, 2814));
        emuiNames.put(7, decodeString(15, 18, 10977));
        emuiNames.put(8, decodeString(18, 23, 12230));
        emuiNames.put(8, decodeString(23, 26, 5885));
        emuiNames.put(9, decodeString(26, 29, 1856));
        emuiNames.put(10, decodeString(29, 32, 2390));
        emuiNames.put(11, decodeString(32, 35, 5039));
        emuiNames.put(12, decodeString(35, 38, 5165));
    }

    // XORs the slice [start, end) of encodedChars with key
    private static String decodeString(int start, int end, int key) {
        // end is exclusive and must not exceed encodedChars.length, or indexing throws; for
        // example, (9, 12, 382) reads indices 9, 10 and 11 and returns three characters.
        char[] decodedchars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decodedchars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(decodedchars);
    }

    private EmuiVersionInfo() {
        emuiCode = readEmuiCode();
        // Zero is both the read default and the not-found result, so only zero triggers the
        // fallback, and a fallback miss also leaves 0.
        if (emuiCode == 0) {
            emuiCode = matchEmuiCode();
        }
        // The two loads are independent, so one failing does not stop the other.
        loadSdkInt();
        loadDisplayVersion();
        AppLog.b(decodeString(81, 98, 6272), decodeString(38, 50, 4667) + emuiCode + decodeString(50, 66, 7808) + sdkInt + decodeString(66, 81, 9753) + displayVersion);
    }

    private String parseValue(String nameValuePair) {
        String result = "";
        if (!TextUtils.isEmpty(nameValuePair)) {
            // split treats the decoded text as a regular expression and drops trailing empty
            // parts: "x", separator, "y" gives "y", while no separator, two separators or a
            // trailing separator all give "".
            String[] tmp = nameValuePair.split(decodeString(98, 99, 6371));
            if (tmp.length == 2) {
                result = tmp[1];
            }
        }
        return result;
    }

    private int matchEmuiCode() {
        // The empty default parses to "", so the table search is skipped.
        String nameValuePair = DeviceInfo2.getStringProperty(decodeString(99, 120, 1463), "");
        String tString = parseValue(nameValuePair);
        if (!TextUtils.isEmpty(tString)) {
            Set<Entry<Integer, String>> entrys = emuiNames.entrySet();
            // The first matching entry wins.
            for (Entry<Integer, String> entry : entrys) {
                if (tString.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
        }
        return 0;
    }

    private int readEmuiCode() {
        return DeviceInfo2.getIntProperty(decodeString(120, 146, 5160), 0);
    }

    public static EmuiVersionInfo getInstance() {
        return instance;
    }

    private void loadSdkInt() {
        try {
            Class<?> reflect = Class.forName(decodeString(146, 182, 1859));
            // getInt on a static field ignores its object argument, so passing the Class object
            // works.
            sdkInt = reflect.getDeclaredField(decodeString(182, 195, 2077)).getInt(reflect);
        } catch (Throwable e) {
            // Catching Throwable keeps a missing class or field from escaping the constructor, and
            // sdkInt stays 0.
            AppLog.c(decodeString(221, 238, 4731), decodeString(195, 221, 1191) + e.toString());
        }
    }

    private void loadDisplayVersion() {
        try {
            Class<?> reflect = Class.forName(decodeString(238, 266, 2987));
            Object value = reflect.getDeclaredField(decodeString(266, 279, 1307)).get(reflect);
            // A value that is not a String makes the cast throw, which the catch below handles, so
            // displayVersion stays "".
            displayVersion = (value == null ? "" : (String) value);
        } catch (Throwable e) {
            AppLog.c(decodeString(304, 321, 8032), decodeString(279, 304, 2248) + e.toString());
        }
    }

    /**
     * Zero means neither the direct read nor the name lookup produced a code.
     */
    public int getEmuiCode() {
        return emuiCode;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public String getDisplayVersion() {
        return displayVersion;
    }

}
