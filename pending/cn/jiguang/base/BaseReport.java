/*
 * Base for reports sent as a JSON envelope. A subclass supplies the body through buildBody, and
 * toJson wraps it with the report type, a per-process instance id, a per-report uuid and a
 * creation timestamp. The constructor fixes uuid and timestamp, so each object stands for one
 * report. The body is built only when toJson is called, so later setter calls still reach the
 * output.
 */
package cn.jiguang.base;

import android.content.Context;

import cn.jiguang.helper.TimeHelper;
import cn.jiguang.log.Logger2;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报基类
 */
public abstract class BaseReport {
    static private short[] encodedStrings = {956, 958, 959, 952, 933, 948, 931, 910, 933, 936, 929, 948, 1412, 1412, 1432, 1429, 7282, 7280, 7281, 7286, 7275, 7290, 7277, 7232, 7286, 7291, 4476, 4449, 4453, 4461, 4475, 4476, 4457, 4453, 4472, 2419, 2414, 2402, 2404, 2423, 8821, 8802, 8830, 8827, 8819, 8759, 8821, 8822, 8804, 8818, 8794, 8824, 8825, 8830, 8803, 8818, 8805, 8759, 8819, 8822, 8803, 8822, 8759, 8818, 8805, 8805, 8824, 8805, 4646, 4613, 4631, 4609, 4649, 4619, 4618, 4621, 4624, 4609, 4630};

    /**
     * Returns the characters encodedStrings[start] up to but not including encodedStrings[end],
     * each XORed with key; start equal to end gives an empty string.
     */
    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * Static, so every report created in the same process carries the same value, unlike uuid,
     * which is new for each object.
     */
    private static String instanceId = UUID.randomUUID().toString();
    private String type;
    private long timestamp;
    private String uuid;


    /**
     * 构造函数
     *
     * @param type 上报内容类型
     */
    public BaseReport(Context context, String type) {
        this.type = type;
        this.uuid = UUID.randomUUID().toString();
        // Without a context the timestamp is local epoch seconds; with one it comes from
        // TimeHelper.getCurrentServerTime.
        this.timestamp = context == null ? (System.currentTimeMillis() / 1000) : TimeHelper.getCurrentServerTime(context);
    }

    /**
     * 构建body
     *
     * @return body json
     */
    public abstract JSONObject buildBody();

    public JSONObject toJson() {
        // buildBody runs first, so a null body or a failing put stops the envelope from being
        // built.
        JSONObject body = buildBody();
        // A null body means no envelope at all: toJson returns null rather than a JSON object
        // without a body.
        if (body != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(decode(0, 12, 977), type);
                json.put(decode(12, 16, 1521), instanceId);
                json.put(decode(16, 26, 7199), uuid);
                json.put(decode(26, 35, 4360), timestamp);
                json.put(decode(35, 40, 2326), body);
                return json;
            } catch (JSONException e) {
                String msg = decode(40, 68, 8727) + e.getMessage();
                Logger2.error(decode(68, 79, 4708), msg);
            }
        }
        return null;
    }

    public String getUuid() {
        return uuid;
    }
}
