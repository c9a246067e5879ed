/*
 * A SimpleDateFormat using the given pattern and a fixed time zone taken from a decoded ID.
 * TimeZone.getTimeZone falls back to GMT for an unknown ID. ScanReportSender uses it for its
 * timestamp, and it keeps a reference to the collector that created it.
 */
package com.huawei.hms.scankit.analytics;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class ScanTimeFormat extends SimpleDateFormat {
    private static short[] encoded = {5965, 5964, 5979};
    public final AppInfoCollector owner;

    // Rebuilds a string stored as XOR-masked chars in the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ScanTimeFormat(AppInfoCollector owner, String pattern) {
        super(pattern);
        this.owner = owner;
        this.setTimeZone(TimeZone.getTimeZone(
                decode(0, 3, 5912)));
    }
}
