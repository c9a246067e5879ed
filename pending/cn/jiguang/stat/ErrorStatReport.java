/*
 * Counted report of a fixed type, recorded in one call. It never calls markStart or markEnd, so
 * both times stay 0 and TimedStatReport sends a duration of 0.
 */
package cn.jiguang.stat;

import android.content.Context;

public class ErrorStatReport extends CountedReport {

    static private short[] encodedStrings = {2229, 2238, 2223, 2212, 2223, 2232, 2219, 2212, 2239, 2226, 2216, 2232, 2228, 2229, 2229, 2238, 2232, 2223};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public ErrorStatReport(Context context) {
        super(context, decode(0, 18, 2299));
    }

    /**
     * status receives the given value directly, while resultCode stays 0 unless it is set
     * elsewhere.
     */
    public void recordError(String message, int count, String label, int status) {
        setExtra(message);
        setCount(count);
        setLabel(label);
        setStatus(status);
    }
}
