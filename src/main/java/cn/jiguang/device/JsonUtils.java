/*
 * Small helpers around org.json JSONObject: pretty printing, copying a chosen set of keys, merging
 * one object into another, measuring the serialized byte size and testing for emptiness. Most of
 * them treat a null or empty object as a no-op or a zero result instead of throwing, and the
 * copying helpers ignore a JSONException on one key so the remaining keys are still processed.
 */
package cn.jiguang.device;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static short[] encodedChars = new short[]{91, 64, 89, 89};

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];

        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }

        return new String(chars);
    }

    /**
     * Indents with two spaces; a null object gives a fixed decoded text, and a serialization
     * failure falls back to the compact form.
     */
    public static String toPrettyString(JSONObject object) {
        if (object == null) {
            return decodeString(0, 4, 53);
        } else {
            try {
                return object.toString(2);
            } catch (JSONException e) {
                return object.toString();
            }
        }
    }

    /**
     * Copies the listed keys from source with opt, so a key absent from source is put with a null
     * value, which JSONObject.put treats as removal, leaving it absent. A null or empty key set
     * returns an empty object; when keys are given, source must not be null.
     */
    public static JSONObject pickKeys(JSONObject source, Set<String> keys) {
        JSONObject result = new JSONObject();
        if (keys != null && !keys.isEmpty()) {
            Iterator iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                try {
                    result.put(key, source.opt(key));
                } catch (JSONException e) {
                }
            }

            return result;
        } else {
            return result;
        }
    }

    /**
     * Copies every key of source into target, replacing target's existing values of the same name;
     * nothing happens when either side is null or source is empty.
     */
    public static void merge(JSONObject target, JSONObject source) {
        if (source != null && source.length() != 0) {
            if (target != null) {
                Iterator iterator = source.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();

                    try {
                        target.put(key, source.get(key));
                    } catch (JSONException e) {
                    }
                }

            }
        }
    }

    /**
     * Byte count of toString() after StringUtils2.toBytesSafe; null, empty or any Throwable gives
     * 0, so an empty object and a failure look the same.
     */
    public static int byteLength(JSONObject object) {
        if (object != null && object.length() != 0) {
            try {
                return StringUtils2.toBytesSafe(object.toString()).length;
            } catch (Throwable e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static boolean isEmpty(JSONObject object) {
        return object == null || object.length() == 0;
    }
}
