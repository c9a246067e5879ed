/*
 * Reads a one-byte status from a response body when the object is built; getStatus returns it.
 */
package cn.jpush.android.location;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

public class LocationSwitch extends JPushResponse {

    private static short[] ENCODED = {13022, 13052, 13046, 13018, 13046, 13047, 13037, 13035, 13046, 13045, 5283, 5295, 5294,
            5300, 5298, 5295, 5292, 5344, 5300, 5305, 5296, 5285, 5370, 9060, 9077, 9062, 9063, 9073, 9012, 9075, 9073,
            9083, 9047, 9083, 9082, 9056, 9083, 9062, 9080, 9012, 9074, 9077, 9085, 9080, 9073, 9072, 19630, 19634,
            19600, 19610, 19638, 19610, 19611, 19585, 19591, 19610, 19609, 19624, 19669, 19672, 19669, 19585, 19596,
            19589, 19600, 19663, 23004, 22993, 23004};

    /**
     * Stays 0 when the body is null or empty, so 0 cannot tell a missing body from a real 0 byte.
     */
    private int status = 0;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LocationSwitch(int cmd, long rid, long rquestId, ByteBuffer body) {
        super(cmd, rid, rquestId, body);
        parseBody();
    }

    /**
     * Parses from the current position of the buffer returned by getBody, using the rquestId field
     * directly.
     */
    public LocationSwitch(JPushResponse jpushResponse) {
        this(jpushResponse.getCmd(), jpushResponse.getRid(),
                jpushResponse.rquestId, jpushResponse.getBody());
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public void parseBody() {
        String TAG = decode(0, 10, 12953);
        try {
            if (this.body != null) {
                // get() returns a signed byte widened to int, so 0xFF reads as -1 and values range
                // from -128 to 127.
                this.status = this.body.get();
                Logger.ww(TAG, decode(10, 23, 5312) + status);
            }
        } catch (Throwable t) {
            Logger.ww(TAG, decode(23, 46, 8980));
        }
    }

    @Override
    public String toString() {
        return decode(46, 66, 19701) + status
                + decode(66, 69, 23036) + super.toString();
    }
}
