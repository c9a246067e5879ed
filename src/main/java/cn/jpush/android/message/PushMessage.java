/*
 * Holds a push message's name, content and time. It is built directly by create or read from a
 * JSONObject by fromJson, and written back to JSON by toJson. The JSON key strings are produced by
 * decode from slices of ENCODED, with separate slices for reading and for writing.
 */
package cn.jpush.android.message;

import cn.jpush.android.helper.Logger;

import org.json.JSONObject;

public class PushMessage {
    // Encoded string data, decoded by decode()
    private static final short[] ENCODED = {7672, 7676, 7648, 7635, 7653, 7656, 2702, 2698, 2710, 2725, 2716, 2707, 2710, 2719,
            2725, 2708, 2715, 2711, 2719, 8840, 8844, 8848, 8867, 8846, 8857, 8863, 8857, 8850, 8840, 8867, 8841, 8847,
            8857, 8867, 8840, 8853, 8849, 8857, 4852, 4848, 4844, 4831, 4841, 4836, 7640, 7644, 7616, 7667, 7626, 7621,
            7616, 7625, 7667, 7618, 7629, 7617, 7625, 9146, 9150, 9122, 9105, 9148, 9131, 9133, 9131, 9120, 9146, 9105,
            9147, 9149, 9131, 9105, 9146, 9127, 9123, 9131, 5917, 5916, 5895, 5914, 5909, 5898, 5971, 5914, 5917, 5906,
            5891, 5891, 5971, 5895, 5916, 5945, 5920, 5948, 5949, 5971, 5909, 5906, 5914, 5919, 5910, 5911, 5981, 5971,
            41, 14, 33, 16, 16, 52, 5, 13, 16, 12, 1, 20, 5};
    public String name;
    public String content;
    public long time;

    /**
     * Turns each element of ENCODED in [start, end) into one char by XOR with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static PushMessage create(String name, String content, long time) {
        PushMessage pm = new PushMessage();
        pm.name = name;
        pm.content = content;
        pm.time = time;
        return pm;
    }

    /**
     * Returns null for null input. A missing key yields an empty string or 0 instead of an error,
     * because the opt getters are used.
     */
    public static PushMessage fromJson(JSONObject jObject) {
        if (null != jObject) {
            PushMessage pm = new PushMessage();

            pm.name = jObject.optString(decode(0, 6, 7564));
            pm.content = jObject.optString(decode(6, 19, 2810));
            pm.time = jObject.optLong(decode(19, 38, 8956));

            return pm;
        }
        return null;
    }

    /**
     * Any exception while filling the object is logged and null is returned, so callers must
     * handle a null result.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(decode(38, 44, 4736), name);
            jsonObject.put(decode(44, 57, 7596), content);
            jsonObject.put(decode(57, 76, 9166), time);
        } catch (Throwable t) {
            String msg = decode(76, 104, 6003) + t.getMessage();
            Logger.w(decode(104, 117, 96), msg);
            return null;
        }
        return jsonObject;
    }

}
