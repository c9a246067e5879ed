/*
 * A SimpleDateFormat using the given pattern and a fixed time zone taken from a decoded ID.
 * TimeZone.getTimeZone falls back to GMT for an ID it does not know. It keeps a reference to the
 * reporter that created it.
 */
package com.huawei.hms.scankit.analytics;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

class EventTimeFormat extends SimpleDateFormat {
    private static short[] encoded = {3842, 3843, 3860};
    public final ScanAnalyticsReporter owner;

    // Rebuilds a string stored as XOR-masked chars in the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public EventTimeFormat(ScanAnalyticsReporter owner, String pattern) {
        super(pattern);
        this.owner = owner;
        this.setTimeZone(TimeZone.getTimeZone(
                decode(0, 3, 3927)));
    }
}
