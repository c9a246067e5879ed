package com.sina.weibo.sdk.net;

/** Outcome of a Weibo SDK request. */
public interface RequestListener<T> {
    void onSuccess(T result);

    void onError(Throwable error);
}
