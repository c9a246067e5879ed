/*
 * Device report that extends BaseReport directly and has no timing or network fields. The caller
 * fills device id, start and end time, app version and duration through setters, and buildBody
 * copies them as given. duration is not derived from the two times here; it is whatever
 * setDuration stored, or 0 if it was never set.
 */
package cn.jiguang.stat;

import android.content.Context;

import cn.jiguang.base.BaseReport;
import cn.jiguang.log.Logger2;

import org.json.JSONObject;

public class DeviceInfoReport extends BaseReport {

    static private short[] encodedStrings = {1601, 1610, 1627, 1616, 1611, 1614, 1627, 1614, 9572, 9571, 9597, 6173, 6154, 6172, 8734, 8713, 8733, 9770, 9767, 9774, 9787, 5814, 5818, 5792, 5819, 5793, 2163, 2148, 2168, 2173, 2165, 2097, 2166, 2164, 2149, 2132, 2153, 2149, 2147, 2160, 2139, 2146, 2174, 2175, 2097, 2165, 2160, 2149, 2160, 2097, 2167, 2160, 2168, 2173, 2164, 2165, 2109, 2097, 6995, 7032, 7017, 7001, 7036, 7017, 7036, 6993, 7032, 7027, 7034, 7017, 7029, 6992, 7026, 7027, 7028, 7017, 7026, 7023};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * Plain values set by the caller; unlike in TimedStatReport, they are never read from the
     * clock here.
     */
    private long startTime;
    private long endTime;
    private long duration;
    private String appVersion;
    private String deviceId;


    public DeviceInfoReport(Context context) {
        super(context, decode(0, 8, 1551));
    }

    @Override
    public JSONObject buildBody() {
        JSONObject body = new JSONObject();

        try {
            body.put(decode(8, 11, 9489), deviceId);
            body.put(decode(11, 14, 6255), endTime);
            body.put(decode(14, 17, 8812), startTime);
            body.put(decode(17, 21, 9822), appVersion);
            body.put(decode(21, 26, 5845), duration);

        } catch (Throwable e) {
            String msg = decode(26, 58, 2065) + e.getMessage();
            Logger2.warn(decode(58, 78, 6941), msg);
        }
        return body;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
