package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * A session in the recent-contacts list, as its last message shows it: that message's uuid, type
 * and attachment.
 */
public interface RecentContact {

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();
}
