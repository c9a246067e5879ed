package com.qiyukf.nimlib.ysf.attach.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * The customer-service (Ysf) content of a message: its content is the JSON that the service's
 * templates read, and is sent as it is.
 */
public class YsfAttachment implements MsgAttachment {

    private final String content;

    public YsfAttachment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toJson(boolean send) {
        return content;
    }
}
