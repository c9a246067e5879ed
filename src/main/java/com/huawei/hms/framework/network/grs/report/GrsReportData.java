/*
 * Holds a report payload in the HianalyticsBaseData map, and its constructor stores one fixed
 * key/value pair. Both the key and the value are built by decrypt from separate slices of its
 * table, each with its own key.
 */
package com.huawei.hms.framework.network.grs.report;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

/**
 * GRS report data format
 */
public class GrsReportData extends HianalyticsBaseData {

    public GrsReportData() {
        put(decrypt(0, 11, 6724), decrypt(11, 21, 10237));
    }

    /**
     * The slices [0, 11) and [11, 21) meet end to end, and each char is the table entry XORed with
     * the given key.
     */
    private static String decrypt(int start, int end, int keyResId) {
        final short[] encodedStrings = { 6711, 6688, 6703, 6683, 6706, 6689, 6710, 6711, 6701, 6699, 6698, 10187, 10195, 10189,
                10195, 10188, 10188, 10195, 10190, 10189, 10189, };

        char[] retBuffer = new char[end - start];

        for (int i = 0; i < (end - start); i++) {
            retBuffer[i] = (char) (encodedStrings[start + i] ^ keyResId);
        }

        return new String(retBuffer);
    }
}
