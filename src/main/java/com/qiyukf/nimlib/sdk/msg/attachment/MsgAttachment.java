package com.qiyukf.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The non-text content of a message, as JSON (send: the form that goes to the server).
 */
public interface MsgAttachment extends Serializable {

    String toJson(boolean send);
}
