/*
 * Counted report of a fixed type, filled in two calls. recordWithLabel sets extra, count and label
 * and starts the timer; recordCode then stops the timer and records the outcome.
 */
package cn.jiguang.stat;

import android.content.Context;

public class CountStatReport extends CountedReport {

    static private short[] encodedStrings = {4048, 4059, 4042, 4033, 4042, 4061, 4046, 4033, 4050, 4049, 4057, 4055, 4048};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public CountStatReport(Context context) {
        super(context, decode(0, 13, 3998));
    }

    /**
     * resultCode first takes the code itself; any non-zero code is then collapsed to 1 and the raw
     * code goes to status. For example, code 0 leaves resultCode 0, and code 7 gives resultCode 1
     * and status 7.
     */
    public void recordCode(int code) {
        markEnd();
        setResultCode(code);
        if(code != 0) {
            setResultCode(1);
            setStatus(code);
        }
    }

    public void recordWithLabel(String message, int count, String label) {
        setExtra(message);
        setCount(count);
        setLabel(label);
        markStart();
    }
}
