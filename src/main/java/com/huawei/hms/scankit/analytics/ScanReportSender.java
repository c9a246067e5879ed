/*
 * Collects scan results and reports them as one event. The constructor adds the formatted current
 * time, a random UUID and the app version to the inherited infoMap. reportScanResults records the
 * count and the type of the last result. getRomType stamps the start time, and getAppVersion must
 * come after it because it reports the time elapsed since then. getAppVersion then sends the
 * values through EventReporter and resets them.
 */
package com.huawei.hms.scankit.analytics;

import android.os.Bundle;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.util.Log2;

import java.util.LinkedHashMap;
import java.util.UUID;

public final class ScanReportSender extends AppInfoCollector {
    private static short[] encoded = {7528, 7528, 7528, 7528, 7516, 7516, 7541, 7541, 7513, 7513, 7548, 7548, 7522, 7522,
            7487, 7490, 7490, 7490, 8534, 8532, 8537, 8537, 8545, 8540, 8536, 8528, 3942, 3936, 3955, 3964, 3937, 3931,
            3958, 7519, 7502, 7511, 7536, 7519, 7507, 7515, 351, 374, 347, 376, 368, 289, 295, 295, 295, 295, 8945,
            8934, 8944, 8950, 8943, 8951, 9578, 9574, 9594, 9597, 9565, 9568, 9572, 9580, 4992, 5008, 5010, 5021, 5031,
            5002, 4995, 5014, 5482, 5498, 5500, 5495, 5500, 5453, 5472, 5481, 5500, 8391, 8385, 8385, 8385, 8385, 9252,
            9255, 9263, 9229, 9254, 9260, 9320, 9229, 9264, 9259, 9261, 9272, 9276, 9249, 9255, 9254, 2929, 2922, 2931,
            2931, 2895, 2928, 2934, 2929, 2923};

    /**
     * -1001 marks that no results were recorded; the field is reset to it after each successful
     * report.
     */
    private int scanCount = -1001;

    public String scanType = unknownFormatName;

    public String scanTypeForm = defaultTypeName;

    // Rebuilds a string stored as XOR-masked chars in the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ScanReportSender(Bundle options, String appVersion) {
        super(options, DynamicModuleInitializer.getContext().getApplicationContext());

        // The time is formatted through ScanTimeFormat, so it uses that class's fixed time zone.
        infoMap.put(
                decode(18, 26, 8501),
                new ScanTimeFormat(this, decode(0, 18, 7441))
                        .format(System.currentTimeMillis()));
        infoMap.put(
                decode(26, 33, 3858),
                UUID.randomUUID().toString());

        infoMap.put(decode(33, 40, 7486), appVersion);
    }

    /**
     * 重置所有字段
     */
    private void clearFields() {
        scanCount = -1001;
        scanType = unknownFormatName;
        scanTypeForm = defaultTypeName;
    }

    public void reportScanResults(HmsScan[] results) {
        // A null array leaves every field unchanged. An empty array sets the count to 0 but keeps
        // the types. With several results the last one's types overwrite the earlier ones.
        if (results != null) {
            scanCount = results.length;
            for (HmsScanBase result : results) {
                scanType = getFormatName(result.scanType);
                scanTypeForm = getTypeName(result.scanTypeForm);
            }
        }
    }

    public void getRomType() {
        timestamp = System.currentTimeMillis();
    }

    public void getAppVersion() {
        String TAG = decode(40, 50, 279);
        try {
            // When reporting is disabled, nothing is sent and the fields are not reset.
            if (!isEnabled()) {
                return;
            }
            LinkedHashMap<String, String> map = new ScanReportParams(this);
            map.put(decode(50, 56, 8835), String.valueOf(scanCount));
            // Elapsed milliseconds since getRomType; a timestamp of 1000 with a current time of
            // 1450 gives "450".
            map.put(decode(56, 64, 9481), String.valueOf(System.currentTimeMillis() - timestamp));
            map.put(decode(64, 72, 5107), scanType);
            map.put(decode(72, 81, 5401), scanTypeForm);
            EventReporter.getInstance().report(decode(81, 86, 8433), map);
            // Reset happens only after the report returns normally. If an exception is thrown, the
            // fields stay as they are and only a log line is written, with a separate message for
            // NullPointerException.
            clearFields();
        } catch (NullPointerException e) {
            Log2.error(TAG, decode(102, 111, 2847));
        } catch (Exception e) {
            Log2.error(TAG, decode(86, 102, 9288));
        }
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }
}
