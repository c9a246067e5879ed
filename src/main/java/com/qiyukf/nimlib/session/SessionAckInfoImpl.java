package com.qiyukf.nimlib.session;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

/**
 * A session read up to the given time.
 */
public class SessionAckInfoImpl implements SessionAckInfo {

    private final SessionTypeEnum sessionType;

    private final String sessionId;

    private final long time;

    public SessionAckInfoImpl(SessionTypeEnum sessionType, String sessionId, long time) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.time = time;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public long getTime() {
        return time;
    }
}
