/*
 * Counted report of a fixed type. recordWithLabel fills extra, count and label and starts the
 * timer; recordCode stops it.
 */
package cn.jiguang.stat;

import android.content.Context;

public class DurationStatReport extends CountedReport {


    static private short[] encodedStrings = {6548, 6559, 6542, 6533, 6542, 6553, 6538, 6533, 6536, 6559, 6557, 6547, 6537, 6542, 6559, 6536};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public DurationStatReport(Context context) {
        super(context, decode(0, 16, 6618));
    }

    /**
     * resultCode is written only for non-zero codes, becoming 1 with the raw code in status. A
     * zero code leaves both at their earlier values, which are 0 on a fresh report.
     * CountStatReport differs here, as it also stores code 0 first.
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
