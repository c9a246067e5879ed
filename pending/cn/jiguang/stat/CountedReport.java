/*
 * Timed report whose own fields are a mode flag, a label, extra text and a count;
 * TimedStatReport.buildBody adds its timing and network fields to them. label and extra start
 * empty and count starts at 0, so unset values still serialize.
 */
package cn.jiguang.stat;

import android.content.Context;

import cn.jiguang.action.ActionApi;

import org.json.JSONException;
import org.json.JSONObject;

public class CountedReport extends TimedStatReport {
    static private short[] encodedStrings = {3317, 3311, 3267, 3322, 3315, 3310, 3321, 3323, 3310, 3315, 3305, 3314, 3320, 1232, 1223, 1236, 1275, 1229, 1216, 2456, 2463, 2435, 2436, 8833, 8862, 8835, 8837};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    private String label = "";
    private String extra = "";
    private int count;
    /**
     * Read once per object at construction: 0 when ActionApi.debugEnabled is set at that moment, 1
     * otherwise. Later changes to the flag do not affect existing reports.
     */
    private int mode = ActionApi.debugEnabled ? 0 : 1;


    public CountedReport(Context context, String type) {
        super(context, type);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public JSONObject buildFields() throws JSONException {
        JSONObject fields = new JSONObject();
        fields.put(decode(0, 13, 3228), mode);
        fields.put(decode(13, 19, 1188), label);
        fields.put(decode(19, 23, 2544), extra);
        fields.put(decode(23, 27, 8945), count);
        return fields;
    }
}
