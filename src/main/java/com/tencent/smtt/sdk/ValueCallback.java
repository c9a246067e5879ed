package com.tencent.smtt.sdk;

/** Receives a value the web view produced. */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
