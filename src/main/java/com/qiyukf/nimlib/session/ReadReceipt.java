package com.qiyukf.nimlib.session;

/**
 * How far the other side of a session has read: the local read time and the server's time.
 */
public class ReadReceipt {

    public final String sessionId;

    public long time;

    public final long serverTime;

    public ReadReceipt(String sessionId, long time, long serverTime) {
        this.sessionId = sessionId;
        this.time = time;
        this.serverTime = serverTime;
    }
}
