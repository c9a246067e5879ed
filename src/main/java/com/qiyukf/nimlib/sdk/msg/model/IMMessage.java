package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A chat message as the SDK's callers see it.
 */
public interface IMMessage extends Serializable {

    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    void setStatus(MsgStatusEnum status);

    String getContent();

    long getTime();

    long getServerId();

    MsgAttachment getAttachment();

    AttachStatusEnum getAttachStatus();

    Map<String, Object> getRemoteExtension();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    /** The sender asked for a read receipt. */
    boolean needMsgAck();

    /** A read receipt has been sent for it. */
    boolean hasSendAck();
}
