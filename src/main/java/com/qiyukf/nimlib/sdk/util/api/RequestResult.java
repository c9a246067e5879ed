package com.qiyukf.nimlib.sdk.util.api;

/**
 * The outcome of a request waited for synchronously: the result code (200 on success), the data and
 * the exception that ended it.
 */
public class RequestResult<T> {

    public final int code;

    public final T data;

    public final Throwable exception;

    public RequestResult(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }
}
