package com.vivo.push.restructure.request;

/** The caller's callback of a request to the push service: its result, or an error code. */
public interface IPushRequestCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode);
}
