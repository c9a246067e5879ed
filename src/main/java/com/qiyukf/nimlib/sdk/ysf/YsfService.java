package com.qiyukf.nimlib.sdk.ysf;

import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * The customer-service (Ysf) message service: sends messages and custom notifications, keeps
 * messages locally, updates their status, and registers the attachment parsers of message types.
 */
public interface YsfService {

    void registerAttachmentParser(int type, MsgAttachmentParser parser);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void updateIMMessageStatus(IMMessage message, boolean notify);

    void updateMessage(IMMessage message, boolean notify);
}
