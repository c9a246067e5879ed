package com.qiyukf.nimlib.sdk.msg.attachment;

/**
 * The image file of a message; it travels as a file attachment.
 */
public class ImageAttachment extends FileAttachment {
}
