/*
 * Counted report of a fixed type with no label. recordWithCount sets extra and count and starts
 * the timer; recordCode stops it.
 */
package cn.jiguang.stat;

import android.content.Context;

public class ExtendedStatReport extends CountedReport {

    static private short[] encodedStrings = {7062, 7069, 7052, 7047, 7051, 7057, 7051};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public ExtendedStatReport(Context context) {
        super(context, decode(0, 7, 7128));
    }

    /**
     * Unlike the label-based reports, the raw code is stored as resultCode and status is left
     * alone; for example, code 7 gives resultCode 7.
     */
    public void recordCode(int code) {
        markEnd();
        setResultCode(code);
    }

    public void recordWithCount(String message, int count) {
        setExtra(message);
        setCount(count);
        markStart();
    }
}
