package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.AbortableFuture;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * The message service: downloads a message's attachment, and moves the stored messages of one
 * account to another.
 */
public interface MsgService {

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    InvocationFuture<Void> migrateMessages(String fromAccount, String toAccount, boolean clearFrom);
}
