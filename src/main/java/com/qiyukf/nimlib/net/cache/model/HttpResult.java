package com.qiyukf.nimlib.net.cache.model;

import org.json.JSONObject;

/**
 * One HTTP answer of the upload servers: its status code (or the SDK's own code for a local
 * failure), the JSON body, and the exception that ended the request, if any.
 */
public class HttpResult {

    private final int code;

    private final JSONObject json;

    private final Exception exception;

    public HttpResult(int code, JSONObject json, Exception exception) {
        this.code = code;
        this.json = json;
        this.exception = exception;
    }

    public final int getCode() {
        return code;
    }

    public final JSONObject getJson() {
        return json;
    }

    public final Exception getException() {
        return exception;
    }
}
