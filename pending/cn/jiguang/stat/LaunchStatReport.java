/*
 * Counted report of a fixed type, used in two steps: recordWithLabel sets extra, count and label
 * and starts the timer, then recordCode stops the timer.
 */
package cn.jiguang.stat;

import android.content.Context;

public class LaunchStatReport extends CountedReport {

    static private short[] encodedStrings = {4811, 4800, 4817, 4826, 4817, 4806, 4821, 4826, 4823, 4800, 4821, 4810, 4823, 4817};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public LaunchStatReport(Context context) {
        super(context, decode(0, 14, 4741));
    }

    /**
     * A zero code leaves resultCode and status untouched; any other code sets resultCode to 1 and
     * puts the raw code, for example 3, into status.
     */
    public void recordCode(int code) {
        markEnd();
        if(code != 0) {
            setResultCode(1);
            setStatus(code);
        }
    }

    public void recordWithLabel(String extra, int count, String label) {
        setExtra(extra);
        setCount(count);
        setLabel(label);
        markStart();
    }
}
