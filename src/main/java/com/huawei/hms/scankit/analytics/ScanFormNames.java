/*
 * Maps each HmsScan form constant to a display name. Each name is built by XOR-ing an adjacent
 * slice of encodedStrings with its own key, and -1 falls back to AppInfoCollector.defaultTypeName.
 * Because the class extends SparseArray, lookups use get with the form constant.
 */
package com.huawei.hms.scankit.analytics;

import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScan;

final class ScanFormNames extends SparseArray<String> {

    private static short[] encodedStrings = {3029, 3014, 3008, 3037, 3031, 3032, 3025, 3019, 3034, 3009,
        3033, 3030, 3025, 3014, 5326, 5318, 5322, 5314, 5319, 5332, 5320, 5316, 5317, 5343, 5326, 5317,
        5343, 8425, 8440, 8433, 8418, 8429, 8437, 8434, 8435, 8440, 8418, 8435, 8424, 8432, 8447, 8440,
        8431, 2203, 2206, 2201, 2190, 2196, 2207, 2190, 2195, 2207, 1143, 1129, 1143, 7404, 7403, 7413,
        10150, 10168, 10167, 10168, 10158, 10162, 10174, 10175, 10175, 10164, 10162, 10149, 10158, 10168,
        10175, 10167, 10174, 7826, 7809, 7826, 7833, 7811, 7816, 7838, 7833, 7825, 7832, 410, 406, 407, 397,
        408, 410, 397, 390, 413, 412, 397, 408, 400, 405, 6447, 6457, 6434, 6461, 6446, 6457, 6452, 6434,
        6437, 6445, 6436, 3730, 3729, 3741, 3743, 3722, 3735, 3729, 3728, 3713, 3741, 3729, 3729, 3724,
        3738, 3735, 3728, 3743, 3722, 3739, 766, 740, 757, 761, 744, 761, 738, 762, 757, 754, 741};

    /**
     * XORs the half-open slice start..end with key; the slices used in the constructor are
     * adjacent, so a change in one slice length shifts every later range.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ScanFormNames() {
        put(HmsScan.ARTICLE_NUMBER_FORM, decodeString(0, 14, 2964));
        put(HmsScan.EMAIL_CONTENT_FORM, decodeString(14, 27, 5259));
        put(HmsScan.TEL_PHONE_NUMBER_FORM, decodeString(27, 43, 8381));
        put(HmsScan.PURE_TEXT_FORM, decodeString(43, 52, 2251));
        put(HmsScan.SMS_FORM, decodeString(52, 55, 1060));
        put(HmsScan.URL_FORM, decodeString(55, 58, 7353));
        put(HmsScan.WIFI_CONNECT_INFO_FORM, decodeString(58, 75, 10225));
        put(HmsScan.EVENT_INFO_FORM, decodeString(75, 85, 7895));
        put(HmsScan.CONTACT_DETAIL_FORM, decodeString(85, 99, 473));
        put(HmsScan.DRIVER_INFO_FORM, decodeString(99, 110, 6507));
        put(HmsScan.LOCATION_COORDINATE_FORM, decodeString(110, 129, 3806));
        put(HmsScan.ISBN_NUMBER_FORM, decodeString(129, 140, 695));
        // -1 is the fallback key; it takes its name from AppInfoCollector instead of the table.
        put(-1, AppInfoCollector.defaultTypeName);
    }
}
