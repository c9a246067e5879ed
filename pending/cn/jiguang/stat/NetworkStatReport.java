/*
 * Counted report of a fixed type. recordFull sets extra, count and label and starts the timer;
 * recordCode stops it.
 */
package cn.jiguang.stat;

import android.content.Context;

public class NetworkStatReport extends CountedReport {

    static private short[] encodedStrings = {3693, 3686, 3703, 3708, 3703, 3680, 3699, 3708, 3680, 3692, 3693, 3693};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public NetworkStatReport(Context context) {
        super(context, decode(0, 12, 3619));
    }

    /**
     * The code is stored unchanged as resultCode and status keeps its earlier value, so a non-zero
     * code is not collapsed to 1 here.
     */
    public void recordCode(int code) {
        markEnd();
        setResultCode(code);
    }

    public void recordFull(String message, int count, String label) {
        setExtra(message);
        setCount(count);
        setLabel(label);
        markStart();
    }
}
