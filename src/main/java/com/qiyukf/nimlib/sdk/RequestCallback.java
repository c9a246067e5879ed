package com.qiyukf.nimlib.sdk;

/**
 * Result of an asynchronous SDK call: success with its value, failure with a result code, or an
 * exception.
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
