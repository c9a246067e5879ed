/*
 * Asks ReflectBridge.invokeBridge for a JSON object, passing a name from the ENCODED table, code
 * 101, two nulls and an empty argument array. The result is returned only when it is a JSONObject.
 */
package cn.jiguang.bridge;

import android.content.Context;

import org.json.JSONObject;

import cn.jiguang.log.Logger2;

public class RemoteJsonFetcher {

    private static short[] ENCODED = {
    };

    private static String decode(int start, int end, int key) {
        char[] buf = new char[end-start];
        for (int i = 0; i < end-start; i++) {
            char c = (char) (ENCODED[start+i] ^ key);
            buf[i] = c;
        }
        return new String(buf);
    }

    public static JSONObject fetchJson(Context context) {
        try {
            Object result = ReflectBridge.invokeBridge(context, decode(0, 5, 8103), 101, null, null, new Object[0]);
            // Any other result type gives null, as does a thrown error, which is logged at info
            // level with its message.
            if (result instanceof JSONObject) {
                return (JSONObject) result;
            }
        } catch (Throwable t) {
            String logo0 = decode(5, 25, 2573) + t.getMessage();
            Logger2.info(decode(25, 38, 5167), logo0);
        }
        return null;
    }

}
