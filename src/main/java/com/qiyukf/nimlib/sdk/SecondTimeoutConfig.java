package com.qiyukf.nimlib.sdk;

import org.json.JSONObject;

/**
 * The second, longer time-out for sending a message (set on SDKOptions.secondTimeoutForSendMessage),
 * in milliseconds. It travels to the SDK's other process as JSON (toJson/fromJson).
 */
public class SecondTimeoutConfig {

    public long sendMessageSecondTimeout;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sendMessageSecondTimeout", sendMessageSecondTimeout);
        } catch (Exception ignored) {
            // a long always goes in
        }
        return json;
    }

    /** The setting kept in the JSON that toJson made; null for a null object. */
    public static SecondTimeoutConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SecondTimeoutConfig config = new SecondTimeoutConfig();
        config.sendMessageSecondTimeout = json.optLong("sendMessageSecondTimeout");
        return config;
    }
}
