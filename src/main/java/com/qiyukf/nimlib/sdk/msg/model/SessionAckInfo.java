package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * That a session was read up to a time (on this or another device): its id, type and the time.
 */
public interface SessionAckInfo {

    String getSessionId();

    SessionTypeEnum getSessionType();

    long getTime();
}
