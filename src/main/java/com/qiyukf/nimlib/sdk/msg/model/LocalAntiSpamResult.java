package com.qiyukf.nimlib.sdk.msg.model;

/**
 * Outcome of the local anti-spam check: the matched rule's operate type (0 when none matched)
 * and the text to send.
 */
public class LocalAntiSpamResult {

    private final int operateType;

    private final String content;

    public LocalAntiSpamResult(int operateType, String content) {
        this.operateType = operateType;
        this.content = content;
    }

    public int getOperateType() {
        return operateType;
    }

    public String getContent() {
        return content;
    }
}
