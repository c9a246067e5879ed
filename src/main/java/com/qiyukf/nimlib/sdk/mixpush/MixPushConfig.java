package com.qiyukf.nimlib.sdk.mixpush;

import org.json.JSONObject;

/**
 * The vendor push channels' settings (set on SDKOptions.mixPushConfig). It travels to the SDK's
 * other process as JSON (toJson/fromJson); no vendor channel's setting is read in this build.
 */
public class MixPushConfig {

    public JSONObject toJson() {
        return new JSONObject();
    }

    /** The settings kept in the JSON that toJson made; null for a null object. */
    public static MixPushConfig fromJson(JSONObject json) {
        return json == null ? null : new MixPushConfig();
    }
}
