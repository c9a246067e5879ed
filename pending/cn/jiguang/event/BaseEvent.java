/*
 * Event report whose body holds the payload string plus a constant 1, with the type chosen by the
 * subclass or caller. The payload should be set with setPayload before toJson; otherwise the body
 * is built with a null payload.
 */
package cn.jiguang.event;

import android.content.Context;

import cn.jiguang.base.BaseReport;
import cn.jiguang.log.Logger2;

import org.json.JSONObject;

/**
 * 基本事件
 */
public class BaseEvent extends BaseReport {

    static private short[] encodedStrings = {1553, 1542, 1545, 1597, 1558, 1563, 1554, 1543, 774, 778, 784, 779, 785, 9221, 9234, 9230, 9227, 9219, 9287, 9216, 9218, 9235, 9250, 9247, 9235, 9237, 9222, 9261, 9236, 9224, 9225, 9287, 9219, 9222, 9235, 9222, 9287, 9217, 9222, 9230, 9227, 9218, 9219, 9291, 9287, 2217, 2196, 2191, 2185, 2204, 2200, 2209, 2179, 2178, 2181, 2200, 2179, 2206};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    private String payload;


    public BaseEvent(Context context, String type) {
        super(context, type);
    }

    @Override
    public JSONObject buildBody() {
        // A failing put is logged and the partly filled body is still returned. This method never
        // returns null, so toJson only returns null on its own JSONException.
        JSONObject body = new JSONObject();
        try {
            body.put(decode(0, 8, 1634), payload);
            body.put(decode(8, 13, 869), 1);
        } catch (Throwable e) {
            String msg = decode(13, 45, 9319) + e.getMessage();
            Logger2.warn(decode(45, 58, 2284), msg);
        }
        return body;
    }

    public void setPayload(String content) {
        this.payload = content;
    }

    /**
     * These overrides only delegate to BaseReport and leave its behaviour unchanged.
     */
    @Override
    public JSONObject toJson() {
        return super.toJson();
    }

    @Override
    public String getUuid() {
        return super.getUuid();
    }
}
