/*
 * Counted report that carries only a message. recordMessage stores it as extra and starts the
 * timer, while count and label keep their defaults of 0 and empty.
 */
package cn.jiguang.stat;

import android.content.Context;

public class SimpleStatReport extends CountedReport {

    static private short[] encodedStrings = {4182, 4189, 4172, 4167, 4188, 4182, 4171};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public SimpleStatReport(Context context) {
        super(context, decode(0, 7, 4120));
    }

    /**
     * Stops the timer and stores the code unchanged in resultCode; status is not touched.
     */
    public void recordCode(int code) {
        markEnd();
        setResultCode(code);
    }

    public void recordMessage(String message) {
        setExtra(message);
        markStart();
    }
}
