package com.qiyukf.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place sent with a message: latitude, longitude and its address.
 */
public class LocationAttachment implements MsgAttachment {

    private double latitude;

    private double longitude;

    private String address;

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("address", address);
        } catch (JSONException ignored) {
            // a non-finite coordinate is left out
        }
        return json.toString();
    }
}
