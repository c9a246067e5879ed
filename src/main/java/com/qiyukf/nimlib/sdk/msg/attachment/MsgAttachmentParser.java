package com.qiyukf.nimlib.sdk.msg.attachment;

/**
 * Turns the attachment JSON of a message type into its attachment.
 */
public interface MsgAttachmentParser {

    MsgAttachment parse(String attach);
}
