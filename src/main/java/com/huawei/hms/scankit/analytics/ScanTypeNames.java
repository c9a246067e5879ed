/*
 * Maps each HmsScanBase scan type constant to a format name, filled in the constructor so lookups
 * use get with the type constant. The names come from adjacent slices of encodedStrings, each
 * XOR-ed with its own key. HmsScanBase.FORMAT_UNKNOWN takes its name from
 * AppInfoCollector.unknownFormatName.
 */
package com.huawei.hms.scankit.analytics;

import android.util.SparseArray;

import com.huawei.hms.ml.scan.HmsScanBase;

final class ScanTypeNames extends SparseArray<String> {

    /**
     * Returns the half-open slice start..end of encodedStrings with each entry XOR-ed by key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {8866, 8889, 8887, 8870, 8864, 6925, 6913, 6922, 6927, 6924,
        6927, 6940, 9260, 9248, 9259, 9258, 9308, 9302, 4653, 4641, 4650, 4651, 4695, 4701, 3270, 3274,
        3265, 3264, 3252, 3255, 3261, 6960, 6965, 6944, 6965, 6969, 6965, 6944, 6950, 6973, 6956, 5377,
        5381, 5386, 5500, 1486, 1482, 1477, 1466, 1464, 2888, 2901, 2887, 2864, 2869, 2890, 2910, 2908,
        2862, 2859, 2861, 8603, 8600, 8585, 8581, 8590, 8591, 6689, 6692, 6711, 6711, 6715, 6704, 6705,
        6699, 6709, 9927, 9922, 9937, 9937, 9949, 9942, 9943, 9933, 9943};

    public ScanTypeNames() {
        // The slice ranges run back to back from 0 to 85, so resizing one slice shifts every range
        // after it.
        put(HmsScanBase.AZTEC_SCAN_TYPE, decodeString(0, 5, 8931));
        put(HmsScanBase.CODABAR_SCAN_TYPE, decodeString(5, 12, 6990));
        put(HmsScanBase.CODE39_SCAN_TYPE, decodeString(12, 18, 9327));
        put(HmsScanBase.CODE93_SCAN_TYPE, decodeString(18, 24, 4718));
        put(HmsScanBase.CODE128_SCAN_TYPE, decodeString(24, 31, 3205));
        put(HmsScanBase.DATAMATRIX_SCAN_TYPE, decodeString(31, 41, 7028));
        put(HmsScanBase.EAN8_SCAN_TYPE, decodeString(41, 45, 5444));
        put(HmsScanBase.EAN13_SCAN_TYPE, decodeString(45, 50, 1419));
        put(HmsScanBase.ITF14_SCAN_TYPE, decodeString(50, 55, 2817));
        put(HmsScanBase.PDF417_SCAN_TYPE, decodeString(55, 61, 2842));
        put(HmsScanBase.QRCODE_SCAN_TYPE, decodeString(61, 67, 8650));
        put(HmsScanBase.UPCCODE_A_SCAN_TYPE, decodeString(67, 76, 6772));
        put(HmsScanBase.UPCCODE_E_SCAN_TYPE, decodeString(76, 85, 9874));
        // The unknown-format entry is the only one not taken from the table.
        put(HmsScanBase.FORMAT_UNKNOWN, AppInfoCollector.unknownFormatName);
    }
}
