/*
 * Turns a response body into a status code, a JSON array and a JSON object holding the remaining
 * keys. Both constructors call parseBody, so the getters reflect the body as read at construction.
 * On a nonzero status, a null body or any parse failure, the getters return null. parseBody reads
 * from the ByteBuffer's current position and advances it.
 */
package cn.jpush.android.location;

import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushResponse;

import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationCallback extends JPushResponse {

    /**
     * Character table. Each string this class uses is a slice of it, rebuilt by decode.
     */
    private static short[] ENCODED = {12586, 12584, 12578, 12587, 12584, 12579, 12590, 12584, 11169, 11139, 11145, 11190,
            11155, 11146, 11146, 11188, 11139, 11157, 11158, 11145, 11144, 11157, 11139, 8280, 8282, 8272, 8223, 8271,
            8266, 8275, 8275, 8223, 8269, 8282, 8268, 8271, 8272, 8273, 8268, 8282, 8223, 8282, 8274, 8271, 8267, 8262,
            13461, 13463, 13469, 13522, 13442, 13447, 13470, 13470, 13522, 13440, 13463, 13441, 13442, 13469, 13468,
            13441, 13463, 13522, 13463, 13440, 13440, 13469, 13440, 13522, 13457, 13469, 13462, 13463, 13522, 13512,
            14817, 14816, 14834, 14745, 14732, 9698, 9717, 9715, 9717, 9721, 9702, 9717, 9648, 9715, 9727, 9726, 9700,
            9717, 9726, 9700, -9590, 12497, 12480, 12499, 12498, 12484, 12417, 12486, 12484, 12494, 12417, 12497, 12500,
            12493, 12493, 12417, 12499, 12484, 12498, 12497, 12494, 12495, 12498, 12484, 12417, 12487, 12480, 12488,
            12493, 12484, 12485, 21714, 21710, 21740, 21734, 21721, 21756, 21733, 21733, 21723, 21740, 21754, 21753,
            21734, 21735, 21754, 21740, 21716, 21673, 21668, 21673, 21733, 21728, 21732, 21728, 21757, 21683, 19901,
            19888, 19901, 19962, 19960, 19954, 19932, 19951, 19951, 19964, 19940, 19879, 20544, 20557, 20544};

    /**
     * Stays -1 when the body is null or the first read throws. Otherwise it holds the signed short
     * read from the body.
     */
    private int status = -1;//错误码
    private JSONObject jsonObject;// json对象
    private JSONArray jsonArray;// json数组

    /**
     * XORs each entry in [start, end) with key and truncates it to a char, so the result has end -
     * start characters (0 to 8 gives 8). An end below start, or past the table, throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LocationCallback(int cmd, long rid, long rquestId, ByteBuffer body) {
        super(cmd, rid, rquestId, body);
        parseBody();
    }

    /**
     * Reads rquestId straight from the field and parses from whatever position the buffer returned
     * by getBody is at.
     */
    public LocationCallback(JPushResponse jpushResponse) {
        this(jpushResponse.getCmd(), jpushResponse.getRid(),
                jpushResponse.rquestId, jpushResponse.getBody());
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * body解析成json对象、json数组
     */
    @Override
    public void parseBody() {
        String arrayKey = decode(0, 8, 12621);
        String TAG = decode(8, 23, 11238);
        try {
            if (null != this.body) {
                // Layout: a short status, then, only when it is 0, a short length followed by that
                // many bytes of text. getShort is signed, so a length above 32767 reads as
                // negative, and the array allocation throws into the catch below.
                status = this.body.getShort();
                if (0 == status) {
                    byte[] contentLengthByte = new byte[this.body.getShort()];
                    body.get(contentLengthByte);
                    // The charset name is decoded from the table. An unsupported name throws and
                    // is caught below.
                    String content = new String(contentLengthByte, decode(76, 81, 14772));
                    Logger.d(TAG, decode(81, 97, 9616) + content);
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject object = new JSONObject(content);
                        // getJSONArray throws when the key is missing or not an array, which
                        // leaves both fields null. The key is removed before the object is stored,
                        // so jsonObject carries only the other keys.
                        jsonArray = object.getJSONArray(arrayKey);
                        object.remove(arrayKey);
                        jsonObject = object;
                    }
                } else {
                    Logger.ww(TAG, decode(46, 76, 13554) + status);
                }
            } else {
                Logger.ww(TAG, decode(23, 46, 8255));
            }
        } catch (Throwable t) {
            Logger.ww(TAG, decode(97, 127, 12449));
        }
    }

    @Override
    public String toString() {
        return decode(127, 153, 21641) + jsonObject
                + decode(153, 165, 19869) + jsonArray +
                decode(165, 168, 20576) + super.toString();
    }
}
