package com.sina.weibo.sdk.net;

/** The status code and body text of a Weibo SDK request. */
public final class HttpResponse {
    private final int code;
    private final String content;

    public HttpResponse(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return this.code;
    }

    public String getContent() {
        return this.content;
    }
}
