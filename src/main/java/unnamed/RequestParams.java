/*
 * Holds the identity fields and extra key-value parameters of a request, with getters that can
 * URL-encode their value. String fields start empty rather than null. Extra parameters go through
 * putParam into a map, and getParamsJson turns that map into one JSON string. isValid tells
 * whether the required fields are set, and clone copies the map so that copies can change
 * parameters independently.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams implements Cloneable{
    private static short[] encodedChars = {
            6837, 6836, 6822, 6893, 6904
    };
    private static String decodeChars(int start, int end, int key) {
        char[] b = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            b[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(b);
    }

    public Context context;
    public String appId = "";
    public String sessionId = "";
    public String userId = "";
    public String deviceId = "";
    public String channel = "";
    public String version = "";
    public String signature = "";
    /**
     * Keys are unique: putParam with a key already present replaces its value.
     */
    public HashMap<String, String> params = new HashMap();

    public RequestParams() {
    }

    public void putParam(String key, String value) {
        this.params.put(key, value);
    }

    public String getAppId(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.appId) : this.appId;
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public Object clone() {
        Object result = null;

        try {
            // super.clone copies fields shallowly, so the map is rebuilt below; context and the
            // strings stay shared with the original.
            result = super.clone();
            HashMap<String, String> newParams = new HashMap();
            Iterator<Map.Entry<String, String>> iterator = ((RequestParams)result).params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                newParams.put(entry.getKey(), entry.getValue());
            }

            ((RequestParams)result).params = newParams;
            return result;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Returns an empty string for an empty map or when any JSONObject.put fails. Otherwise it
     * returns the whole object as text, encoded as one unit when urlEncode is true. Key order
     * follows the map and is not the insertion order.
     */
    public String getParamsJson(boolean urlEncode) {
        if (this.params.isEmpty()) {
            return "";
        } else {
            JSONObject json = new JSONObject();
            Iterator<Map.Entry<String, String>> iterator = this.params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();

                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    return "";
                }
            }

            return urlEncode ? this.urlEncode(json.toString()) : json.toString();
        }
    }

    public String getUserId(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.userId) : this.userId;
    }

    public String getChannel(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.channel) : this.channel;
    }

    /**
     * Unlike the other getters, this one has no URL-encoding option.
     */
    public String getSignature() {
        return this.signature;
    }

    public String getSessionId(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.sessionId) : this.sessionId;
    }

    public String getVersion(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.version) : this.version;
    }

    public String getDeviceId(boolean urlEncode) {
        return urlEncode ? this.urlEncode(this.deviceId) : this.deviceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in; a null argument throws.
        this.context = context.getApplicationContext();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String urlEncode(String content) {
        try {
            // Uses a charset name taken from the table; an unsupported charset yields an empty
            // string instead of an exception.
            return URLEncoder.encode(content, decodeChars(0, 5, 6848));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public boolean isValid() {
        // Only context, appId, userId and deviceId are required. TextUtils.isEmpty treats null and
        // the empty string alike, while sessionId, channel, version and signature may be empty.
        return this.context != null && !TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.userId) && !TextUtils.isEmpty(this.deviceId);
    }
}
