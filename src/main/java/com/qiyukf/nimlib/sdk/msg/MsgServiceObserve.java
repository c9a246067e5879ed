package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Observers of messages: a message's status, an attachment's transfer progress, and custom
 * notifications.
 */
public interface MsgServiceObserve {

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);
}
