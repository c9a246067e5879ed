package com.vivo.push.model;

/** A notification as the app's callback sees it: message id, title, text and what a tap opens (skip type and content). */
public class UPSNotificationMessage {
    private long msgId;
    private String title;
    private String content;
    private int skipType;
    private String skipContent;
    private java.util.Map<String, String> params;

    public UPSNotificationMessage(long msgId, String title, String content, int skipType, String skipContent) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.skipType = skipType;
        this.skipContent = skipContent;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public java.util.Map<String, String> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String, String> params) {
        this.params = params;
    }
}
