package com.vivo.push.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pass-through (custom) message of the vivo push service: its id, text, what it asks to open
 * (target type and content), its parameters, and the event type of the transmission (arrived,
 * expired ...). It travels as JSON (unpackToJson).
 */
public class UnvarnishedMessage {
    public static final int EVENT_ARRIVE = 1;
    public static final int EVENT_EXPIRED = 2;

    private long msgId;
    private String message;
    private int targetType;
    private String targetContent;
    private String params;
    private int transmissionMessageEventType;

    public UnvarnishedMessage() {
    }

    /** The message from its JSON; fields the JSON lacks stay empty. */
    public UnvarnishedMessage(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            msgId = o.optLong("msg_id");
            message = o.optString("message", null);
            targetType = o.optInt("skip_type");
            targetContent = o.optString("skip_content", null);
            params = o.optString("params", null);
            transmissionMessageEventType = o.optInt("event_type");
        } catch (JSONException ignored) {
        }
    }

    public String unpackToJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("msg_id", msgId);
            o.put("message", message);
            o.put("skip_type", targetType);
            o.put("skip_content", targetContent);
            o.put("params", params);
            o.put("event_type", transmissionMessageEventType);
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getMessage() {
        return message;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTragetContent() {
        return targetContent;
    }

    public String getParams() {
        return params;
    }

    public void setTransmissionMessageEventType(int type) {
        this.transmissionMessageEventType = type;
    }

    public boolean isTransMsgArrive() {
        return transmissionMessageEventType == EVENT_ARRIVE;
    }

    public boolean isTransMsgExpired() {
        return transmissionMessageEventType == EVENT_EXPIRED;
    }
}
