package com.qiyukf.nimlib.sdk.msg.attachment;

/**
 * The audio file of a message; it travels as a file attachment.
 */
public class AudioAttachment extends FileAttachment {
}
