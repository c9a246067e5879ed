/*
 * Pairs a key string with a value string, built directly or from a PushMessage's msgId and
 * rawTitle. It converts to and from a JSONObject with two fields whose names come from decode.
 * Equality needs equal non-empty keys and treats null and empty values as the same, while hashCode
 * uses the key alone.
 */
package cn.jpush.android.cache2;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValue implements Serializable {
    private static final long serialVersionUID = -942487107643335186L;
    private static short[] encoded = {4048, 4046, 4058, 4066, 4052, 4057, 4250, 4227, 4240, 4231, 4231, 4252, 4241,
            4240, 4266, 4248, 4230, 4242, 4266, 4252, 4241, 5188, 5210, 5198, 5238, 5184, 5197, 223, 198, 213, 194, 194,
            217, 212, 213, 239, 221, 195, 215, 239, 217, 212, 20828, 20802, 20822, 20846, 20824, 20821, 20753, 20748,
            20753, 18964, 18968, 18968, 19031, 19022, 19037, 19018, 19018, 19025, 19036, 19037, 19047, 19029, 19019,
            19039, 19047, 19025, 19036, 18968, 18949, 18968};
    public String key;
    public String value;

    /**
     * 对字符串表中[start, end)区间的字符做异或解码。
     */
    private static String decode(int start, int end, int mask) {
        // An end below start makes the array size negative and throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ mask);
        }
        return new String(chars);
    }

    public KeyValue() {}
    /**
     * Copies the message's msgId into key and its rawTitle into value; a null message throws
     * NullPointerException.
     */
    public KeyValue(PushMessage routerHelper) {
        this.key = routerHelper.msgId;
        this.value = routerHelper.rawTitle;
    }
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static KeyValue fromJson(JSONObject object) {
        // optString returns an empty string for a missing field, so an absent key or value becomes
        // "" rather than null.
        String k = object.optString(decode(0, 6, 4029));
        String v = object.optString(decode(6, 21, 4341));
        KeyValue keyValue = new KeyValue(k, v);
        return keyValue;
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // A JSONException is swallowed, so the returned object may lack a field. A null key or
        // value adds nothing, since JSONObject.put with null removes the name.
        try {
            o.put(decode(21, 27, 5161), key);
            o.put(decode(27, 42, 176), value);
        } catch (JSONException e) {
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof KeyValue)){
            return false;
        }
        KeyValue keyValue = (KeyValue) o;
        // A null or empty key on either side makes the pair unequal.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(keyValue.key)){
            return false;
        }
        if(!TextUtils.equals(key, keyValue.key)){
            return false;
        }
        // Null and empty values count as equal, so KeyValue("a", null) equals KeyValue("a", "").
        if(TextUtils.isEmpty(value) && TextUtils.isEmpty(keyValue.value)) {
            return true;
        }
        if(TextUtils.isEmpty(value)||TextUtils.isEmpty(keyValue.value)) {
            return false;
        }
        if(TextUtils.equals(value, keyValue.value)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the key alone, which stays consistent with equals because objects that are equal
        // always have equal keys.
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        // Key and value are appended as they are, so an unset field prints as "null".
        return decode(42, 51, 20785) + key + decode(51, 72, 19000) + value;
    }
}
