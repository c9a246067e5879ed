/*
 * Base for statistics reports that time an operation and tag it with network details. Subclasses
 * call markStart and markEnd around the operation and set the result codes. buildBody then takes
 * the object from the subclass's buildFields and adds network type, operator, code, duration,
 * result code and status to it. The network values are read once in the constructor, so a report
 * reflects the network at creation time, not at serialization.
 */
package cn.jiguang.stat;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.base.BaseReport;
import cn.jiguang.device.NetworkType;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TimedStatReport extends BaseReport {

    static private short[] encodedStrings = {3070, 3045, 3040, 3044, 3068, 3045, 9892, 9891, 9910, 9891, 9890, 9892, 9864, 9908, 9912, 9907, 9906, 6519, 6524, 6509, 6510, 6518, 6507, 6514, 6470, 6509, 6496, 6505, 6524, 8683, 8692, 8673, 8694, 8677, 8688, 8673, 8667, 8688, 8701, 8692, 8673, 8445, 8423, 8425, 8416, 8431, 8418, 8401, 8445, 8442, 8444, 8427, 8416, 8425, 8442, 8422, 9390, 9378, 9406, 9401, 9362, 9401, 9380, 9376, 9384, 6031, 6040, 6040, 6021, 6040, 6069, 6025, 6021, 6030, 6031, 3299, 3316, 3304, 3309, 3301, 3233, 3311, 3300, 3317, 3308, 3310, 3311, 3304, 3317, 3300, 3315, 3233, 3301, 3296, 3317, 3296, 3233, 3300, 3315, 3315, 3310, 3315, 7595, 7552, 7569, 7592, 7562, 7563, 7564, 7569, 7552, 7575};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    private long startTime;
    private long endTime;
    private long duration;
    private int code;
    private String platform = appKey = decode(0, 6, 2955);
    private String appKey;
    private int resultCode;
    private int status;


    /**
     * After super(), platform and appKey both hold the initializer's decoded value. appKey is
     * replaced by the network type, and platform by the operator when the operator is non-empty.
     */
    public TimedStatReport(Context context, String type) {
        super(context, type);
        this.appKey = NetworkUtils2.getNetworkType(context);
        String operator = NetworkType.getNetworkOperator2(context, false);
        if (!TextUtils.isEmpty(operator)) {
            this.platform = operator;
        }
    }

    @Override
    public JSONObject buildBody() {
        // The key is decoded once and reused for the status entry.
        String stateKey = decode(6, 17, 9943);
        try {
            // Duration in milliseconds from the two clock readings; for example, start 1000 and
            // end 1250 give 250. Without markStart, startTime is 0 and the result is the whole end
            // timestamp; without markEnd, the result is negative.
            duration = endTime - startTime;
            // The subclass object is extended in place, so a subclass key equal to one of the
            // common keys is overwritten by the common value.
            JSONObject fields = buildFields();
            fields.put(decode(17, 29, 6425), appKey);
            fields.put(decode(29, 41, 8580), platform);
            fields.put(decode(41, 56, 8334), code);
            fields.put(decode(56, 65, 9421), duration);
            fields.put(decode(65, 75, 6122), resultCode);
            fields.put(stateKey, status);
            fields.put(stateKey, status);
            // A JSONException from buildFields or from put lands in the catch below. Null is then
            // returned, and BaseReport.toJson yields null for the whole report.
            return fields;
        } catch (JSONException e) {
            String msg = decode(75, 102, 3201) + e.getMessage();
            Logger2.error(decode(102, 112, 7653), msg);
        }
        return null;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Called on every buildBody and must return a non-null object, because the common fields are
     * put into it. A null result would throw a NullPointerException, which buildBody does not
     * catch.
     */
    public abstract JSONObject buildFields() throws JSONException;

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both marks use System.currentTimeMillis, so a wall-clock change between markStart and
     * markEnd changes the reported duration.
     */
    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    public void markEnd() {
        endTime = System.currentTimeMillis();
    }

}
