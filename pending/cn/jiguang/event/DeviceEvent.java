/*
 * Event of a second fixed type, otherwise like AppEvent. The constructor passes that type to
 * BaseEvent and stores the content as the payload before any serialization.
 */
package cn.jiguang.event;

import android.content.Context;

public class DeviceEvent extends BaseEvent {

    static private short[] encodedStrings = {3941, 3960, 3967, 3939, 3954, 3937, 3955, 3944};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeviceEvent(Context context, String content) {
        super(context, decode(0, 8, 3872));
        setPayload(content);
    }
}
