/*
 * Event with a type fixed by the constructor. The given content is stored as the payload right
 * after the base constructor, so buildBody sees it.
 */
package cn.jiguang.event;

import android.content.Context;

public class AppEvent extends BaseEvent {

    static private short[] encodedStrings = {2028, 2033, 2038, 2024, 2023, 2043};

    static private String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
    public AppEvent(Context context, String content) {
        super(context, decode(0, 6, 1961));
        setPayload(content);
    }
}
