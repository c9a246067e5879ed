package com.qiyukf.nimlib.net.cache.model;

/**
 * The end of one upload as handed to its ResponseCallback: the caller's tag (extra), the upload id,
 * the code (200 is success), the request id and callback reply the server sent, a message and the
 * exception that ended it.
 */
public class UploadResult {

    private final Object extra;

    private final String uploadId;

    private final int code;

    private final String requestId;

    private final String callbackResult;

    private final String message;

    private final Exception exception;

    public UploadResult(Object extra, String uploadId, int code, String requestId, String callbackResult, String message, Exception exception) {
        this.extra = extra;
        this.uploadId = uploadId;
        this.code = code;
        this.requestId = requestId;
        this.callbackResult = callbackResult;
        this.message = message;
        this.exception = exception;
    }

    public final Object getExtra() {
        return extra;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final Exception getException() {
        return exception;
    }
}
