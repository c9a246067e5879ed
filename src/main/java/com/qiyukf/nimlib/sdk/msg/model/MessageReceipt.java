package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * That the other side of a one-to-one session has read up to a time.
 */
public class MessageReceipt implements Serializable {

    private final String sessionId;

    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
