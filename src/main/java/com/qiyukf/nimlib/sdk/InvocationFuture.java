package com.qiyukf.nimlib.sdk;

/**
 * The pending result of an SDK call: the callback set here hears its success, failure or exception.
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
