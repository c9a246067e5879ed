/*
 * Holds one name, value and extra triple read from a JSONObject and can write the three back out
 * as a new JSONObject. optString gives "" for a missing name or extra, and opt gives null for a
 * missing value.
 */
package cn.jiguang.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntry {
    private static short[] encodedStrings = {8318, 8304, 8300, 7289, 7278, 7267, 7290, 7274, 7886, 7883, 7902, 7883, 7902, 7891,
            7898, 7887, 9709, 9699, 9727, 9746, 9733, 9736, 9745, 9729, 10, 15, 26, 15, 26, 23, 30, 11, 29146, 29180,
            29162, 29181, 29151, 29181, 29152, 29183, 29162, 29181, 29179, 29158, 29162, 29180, 29133, 29162, 29166,
            29153, 29172, 29156, 29162, 29174, 29106, 29096, 17157, 17161, 17247, 17224, 17221, 17244, 17228, 17172,
            17166, 23499, 23495, 23443, 23454, 23447, 23426, 23514, 23488};
    private String name;
    private Object value;
    private String extra;

    // Reverses the XOR encoding of the characters in [start, end) of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public JsonEntry(JSONObject jsonObject) {
        this.name = jsonObject.optString(decode(0, 3, 8213));
        this.value = jsonObject.opt(decode(3, 8, 7183));
        this.extra = jsonObject.optString(decode(8, 16, 7850));
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    /**
     * JSONObject.put with a null value removes the key, so a value that was missing on input is
     * left out of the output. JSON errors are ignored and the partly filled object is returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decode(16, 19, 9606), name);
            jsonObject.put(decode(19, 24, 9828), value);
            jsonObject.put(decode(24, 32, 110), extra);
        } catch (JSONException e) {
            // do nothing
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // The value is joined as text, so a null value prints as "null".
        return decode(32, 56, 29071) + name + "'" +
                decode(56, 65, 17193) + value + "'" +
                decode(65, 73, 23527) + extra + "'}";
    }
}
